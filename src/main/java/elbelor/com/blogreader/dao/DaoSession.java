/*
 * Gives one database handle's DAOs for Blog and Post. Each DAO has its own copy of the master's
 * config, so the identity scope set here applies to this session only. registerDao lets the
 * session's generic entity methods find the right DAO by entity class.
 */
package elbelor.com.blogreader.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import elbelor.com.blogreader.domain.Blog;
import elbelor.com.blogreader.domain.Post;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig blogDaoConfig;
    private final DaoConfig postDaoConfig;

    private final BlogDao blogDao;
    private final PostDao postDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so the identity scope initialised next belongs to this session, not to the shared
        // config in the map.
        blogDaoConfig = daoConfigMap.get(BlogDao.class).clone();
        blogDaoConfig.initIdentityScope(type);

        postDaoConfig = daoConfigMap.get(PostDao.class).clone();
        postDaoConfig.initIdentityScope(type);

        blogDao = new BlogDao(blogDaoConfig, this);
        postDao = new PostDao(postDaoConfig, this);

        registerDao(Blog.class, blogDao);
        registerDao(Post.class, postDao);
    }

    public BlogDao getBlogDao() {
        return blogDao;
    }

    public PostDao getPostDao() {
        return postDao;
    }

}
