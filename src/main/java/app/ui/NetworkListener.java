package app.ui;

import android.net.ConnectivityManager;
import android.net.Network;

import org.gartelix.mypizzaru.MainActivity;

/**
 * Both gaining and losing a network call the same method. Its result replaces state.a, which is
 * passed back in on the next call.
 */
public final class NetworkListener extends ConnectivityManager.NetworkCallback {
    public final F4.i_2 state;
    public final MainActivity activity;

    public NetworkListener(F4.i_2 state, MainActivity activity) {
        this.state = state;
        this.activity = activity;
    }

    @Override
    public void onAvailable(Network network) {
        F4.i_2 networkState = this.state;

        int nextMask = MainActivity.startCount;
        networkState.a = this.activity.showConnectionSnackbar(networkState.a);
    }

    @Override
    public void onLost(Network network) {
        F4.i_2 networkState = this.state;

        int nextMask = MainActivity.startCount;
        networkState.a = this.activity.showConnectionSnackbar(networkState.a);
    }
}
