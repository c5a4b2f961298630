package app.ui;

import android.net.ConnectivityManager;
import android.net.Network;

import kotlin.jvm.internal.Ref;

import org.gartelix.mypizzaru.MainActivity;

/**
 * Both gaining and losing a network call the same method. Its result replaces state.element, which is
 * passed back in on the next call.
 */
public final class NetworkListener extends ConnectivityManager.NetworkCallback {
    public final Ref.IntRef state;
    public final MainActivity activity;

    public NetworkListener(Ref.IntRef state, MainActivity activity) {
        this.state = state;
        this.activity = activity;
    }

    @Override
    public void onAvailable(Network network) {
        state.element = this.activity.showConnectionSnackbar(state.element);
    }

    @Override
    public void onLost(Network network) {
        state.element = this.activity.showConnectionSnackbar(state.element);
    }
}
