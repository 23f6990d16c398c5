// Stand-in for EnvironmentSwitcher (com.xiaomai.environmentswitcher), not served by any registry here: one module (here only "App") and its environments.
package com.xiaomai.environmentswitcher.bean;

import java.util.ArrayList;
import java.util.List;

public class ModuleBean {
    private final String name;
    private final String alias;
    private final List<EnvironmentBean> environments = new ArrayList<>();

    public ModuleBean(String name, String alias) {
        this.name = name;
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }

    public List<EnvironmentBean> getEnvironments() {
        return environments;
    }
}
