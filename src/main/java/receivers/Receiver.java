package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import app.ReceiverBinding;

/** The receiver a binding registers; a broadcast resets the binding. */
public final class Receiver extends BroadcastReceiver {
    public final ReceiverBinding binding;

    public Receiver(ReceiverBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        binding.reset();
    }
}
