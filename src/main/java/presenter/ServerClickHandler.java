package presenter;

import android.app.Activity;
import android.content.Intent;

import app.dialog.ResultCallback;

import vpn247.software.activity.plus.PlusActivity;
import vpn247.software.activity.server.CountryFragment;
import vpn247.software.model.ServerModel;

/**
 * Result of a tap in the country list. Code -1 (the premium button) opens PlusActivity; any other
 * code returns the server to the caller as the "ITEM_SERVER" extra and closes the list.
 */
public class ServerClickHandler implements ResultCallback<ServerModel> {
    public final CountryFragment fragment;

    public ServerClickHandler(CountryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, ServerModel server) {
        Activity activity = fragment.activity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (code == -1) {
            activity.startActivity(new Intent(activity, PlusActivity.class));
            return;
        }
        fragment.selectedServer = server;
        Intent data = new Intent();
        data.putExtra("ITEM_SERVER", server);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
