/*
 * Popular-font row adapter; it adds nothing to ZalleRioMenuAdapter's views and binding.
 */
package app.zallerio;

import java.util.List;

/** The popular cool-font row, filled from the server. */
public final class ZalleRioPopularAdapter extends ZalleRioMenuAdapter {
    public ZalleRioPopularAdapter(List items) {
        super(items);
    }
}
