/*
 * Starts each screen with Robolectric's buildActivity().setup() and takes its view with id main.
 * It walks that tree depth first, printing one indented line for each visible view that has a
 * resource id or is a TextView.
 */
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.demo.speakerchecker.MainActivity;
import com.demo.speakerchecker.R;
import com.demo.speakerchecker.autoFrequencyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts both screens in Robolectric, the app's Android host, and prints what each shows: every
 * shown view that has an id or a text, and whether it is disabled. Run by the README's start
 * command; it checks nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowScreens {
    @Test
    public void show() {
        System.out.println("== MainActivity ==");
        print(Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.main), "");
        System.out.println("== autoFrequencyActivity ==");
        print(Robolectric.buildActivity(autoFrequencyActivity.class).setup().get().findViewById(R.id.main), "");
    }

    static void print(View view, String indent) {
        // A hidden or gone view ends the walk at that node, so its children are never printed,
        // even visible ones.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        // A TextView always gets a non-empty text part, even for empty text, because the quotes
        // are added.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!name.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + name + text + (view.isEnabled() ? "" : " (disabled)"));
        }
        // Views printed or not, their children are still visited, two spaces deeper per level.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
