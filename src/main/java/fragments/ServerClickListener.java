package fragments;

import android.content.Intent;
import android.view.View;

import vpn247.software.activity.home.HomeFragment1;
import vpn247.software.activity.server.CountryActivity;

/**
 * Server row of HomeFragment1: opens the server list; the pick comes back to the host activity
 * with request code 2112.
 */
public class ServerClickListener implements View.OnClickListener {

    public final HomeFragment1 fragment;

    public ServerClickListener(HomeFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.activity == null)
            return;
        Intent intent = new Intent(fragment.activity, CountryActivity.class);
        intent.putExtra("SHOWADS", true);
        fragment.activity.startActivityForResult(intent, 2112);
    }
}
