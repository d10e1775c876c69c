/*
 * Background thread that refreshes comment configuration, running fetchConfig before
 * fetchLangConfig so the language request uses any new base URL.
 */
package cn.sharesdk.socialization.comment;

/**
 * 拉取配置和语言配置的线程
 */
class ConfigFetcher extends Thread {

    final CommentManager manager;

    ConfigFetcher(CommentManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.fetchConfig();
        this.manager.fetchLangConfig();
    }

}
