// Stand-in for EnvironmentSwitcher (com.xiaomai.environmentswitcher), not served by any registry here: one environment (a base URL) of a module.
package com.xiaomai.environmentswitcher.bean;

public class EnvironmentBean {
    private final String name;
    private final String alias;
    private final String url;
    private final ModuleBean module;

    public EnvironmentBean(String name, String alias, String url, ModuleBean module) {
        this.name = name;
        this.alias = alias;
        this.url = url;
        this.module = module;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public String getUrl() {
        return url;
    }

}
