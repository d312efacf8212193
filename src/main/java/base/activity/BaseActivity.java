package base.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Base of the app's screens. Subclasses bind their views and call initView() themselves; those
 * that have @Subscribe methods are registered with EventBus while they live.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus.register throws when the class has no @Subscribe methods, so only classes that
        // have them are registered.
        if (hasSubscriber(getClass())) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Checked first, because unregister on an object that was never registered only logs a
        // warning.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    static boolean hasSubscriber(Class<?> type) {
        // Walks up the app's own superclasses; stops at the first android/androidx class, whose
        // methods hold no @Subscribe.
        for (Class<?> c = type; c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            // getDeclaredMethods includes private methods, so a private @Subscribe also counts.
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
