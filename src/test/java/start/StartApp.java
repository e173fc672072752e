/*
 * Starts the ThemeServer on the port from the server.port system property, where 0 lets the system
 * pick a free one. It points RequestManager at the server before the launcher activity is built,
 * so the home screen's requests go to it. It then pumps the main looper with waitFor until the
 * first page has theme items. Only after that are the tabs, keyboard preview, theme titles and a
 * screenshot of the decor view taken. NATIVE graphics mode makes Robolectric draw real pixels, so
 * the saved PNG shows the screen.
 */
package start;

import static testing.TestServer.waitFor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.bralerix.data.model.ThemePageItem;
import com.bralerix.plugin.manager.MainActivity;
import com.bralerix.request.RequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Paths;

import app.keyboard.home.ThemeHomeFragment;
import databinding.FragmentKeyboardHomeBinding;
import server.ThemeServer;

/**
 * Starts the app under Robolectric: the stub theme server, then the launcher activity. Prints what
 * the home screen holds and writes target/home-screen.png. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Integer.getInteger reads a system property, for example -Dserver.port=8080, and gives 0
        // when it is absent.
        ThemeServer server = new ThemeServer(Integer.getInteger("server.port", 0), Paths.get("stubs/data"));
        RequestManager.setBaseUrl("http://localhost:" + server.getPort() + "/");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentKeyboardHomeBinding binding = (FragmentKeyboardHomeBinding) activity.homeFragment.binding;
        // "f0" is the tag ViewPager2's FragmentStateAdapter gives the fragment of item id 0, the
        // first page. The wait needs tabs, that fragment, and at least one item in its adapter.
        waitFor(() -> binding.tabLayout.getTabCount() > 0 && activity.homeFragment.getChildFragmentManager().findFragmentByTag("f0") != null
                && ((ThemeHomeFragment) activity.homeFragment.getChildFragmentManager().findFragmentByTag("f0")).themeAdapter.getItemCount() > 0);
        StringBuilder tabs = new StringBuilder();
        // Joins the category name of each tab, separated by ", ", with no separator before the
        // first.
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            tabs.append(i == 0 ? "" : ", ").append(activity.homeFragment.homePagerAdapter.categories.get(i).name);
        }
        System.out.println("Home screen: keyboard preview of " + binding.KeyboardContainer.packageName);
        System.out.println("Tabs: " + tabs);
        ThemeHomeFragment first = (ThemeHomeFragment) activity.homeFragment.getChildFragmentManager().findFragmentByTag("f0");
        for (Object item : first.themeAdapter.items) {
            if (item instanceof ThemePageItem) {
                System.out.println("  theme: " + ((ThemePageItem) item).getPageItem().getTitle());
            }
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which setup() has already measured.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home-screen.png");
        server.stop();
    }
}
