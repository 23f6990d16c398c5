// Stand-in for EnvironmentSwitcher (com.xiaomai.environmentswitcher), not served by any registry here: the screen that lists the environments; a tap chooses one.
// Needs an <activity android:name="com.xiaomai.environmentswitcher.EnvironmentSwitchActivity"/> entry in the manifest.
package com.xiaomai.environmentswitcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.xiaomai.environmentswitcher.bean.EnvironmentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists each environment of the App module as one text row, ticking the one that is the same
 * object as the current bean; a tap stores that environment and closes the screen.
 */
public class EnvironmentSwitchActivity extends Activity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, EnvironmentSwitchActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Environment");
        final List<EnvironmentBean> environments = EnvironmentSwitcher.MODULE_APP.getEnvironments();
        EnvironmentBean current = EnvironmentSwitcher.getAppEnvironmentBean(this, true);
        List<String> rows = new ArrayList<>();
        for (EnvironmentBean bean : environments) {
            rows.add((bean == current ? "\u2713 " : "   ") + EnvironmentSwitcher.MODULE_APP.getAlias() + ": " + bean.getAlias() + "  " + bean.getUrl());
        }
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            EnvironmentSwitcher.setAppEnvironment(this, environments.get(position));
            finish();
        });
        setContentView(list);
    }
}
