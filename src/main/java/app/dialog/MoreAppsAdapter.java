/*
 * RecyclerView adapter over a mixed list of theme items and native ads. getItemViewType uses
 * layout ids as view types. onCreateViewHolder turns the exit_app_apps_item type into an
 * AppItemViewHolder and every other type into a native ad holder. onBindViewHolder either loads
 * the theme thumbnail with Glide or binds the ad. A click on a theme row passes the item last
 * bound to that holder to onItemClick.
 */
package app.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.common.widgets.RatioFrameLayout;
import com.ikeyboard.theme.black.gold.luxury.R;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.dataset.PageItem;

import java.util.List;

import holders.NativeAdViewHolder;

import kotlin.Unit;

import databinding.AppItemBinding;

import kotlin.jvm.functions.Function1;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import click.ClickListenerWrapper;
import utils.Extensions;

public final class MoreAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored as given rather than copied, and getItemCount and each lookup read it directly, so
     * any change to it needs a matching RecyclerView notify call.
     */
    public final List<Item> items;
    /**
     * May be null; in that case no theme row gets a click listener, because the holder constructor
     * skips setup.
     */
    public final Function1<ThemePageItem, Unit> onItemClick;

    public static final class AppItemViewHolder extends RecyclerView.ViewHolder {
        public static final EmptyTag placeholder;
        public final AppItemBinding binding;
        public final Function1<ThemePageItem, Unit> clickListener;
        /**
         * Set on every bind and null until the first bind; a click before then is ignored by the
         * null check in ItemClickAction.
         */
        public ThemePageItem boundItem;

        public AppItemViewHolder(AppItemBinding binding, Function1<? super ThemePageItem, Unit> function1) {
            super(binding.rootView);
            this.binding = binding;
            this.clickListener = (Function1<ThemePageItem, Unit>) function1;
            // The listener is installed once per holder, not per bind, and it reads boundItem at
            // click time, so a recycled holder reports its current item.
            if (function1 != null) {
                View itemView = this.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                // forwards a click on the item view to the listener with the bound item
                final class ItemClickAction extends Lambda implements Function1 {
                    @Override
                    public final Object invoke(Object obj) {
                        View it = (View) obj;
                        Intrinsics.checkNotNullParameter(it, "it");
                        AppItemViewHolder appItemViewHolder = AppItemViewHolder.this;
                        ThemePageItem themePageItem = appItemViewHolder.boundItem;
                        if (themePageItem != null) {
                            appItemViewHolder.clickListener.invoke(themePageItem);
                        }
                        return Unit.INSTANCE;
                    }

                    ItemClickAction() {
                        super(1);
                    }
                }
                itemView.setOnClickListener(new ClickListenerWrapper(new ItemClickAction()));
            }
        }

        static {
            placeholder = new EmptyTag();
        }

        public static final class EmptyTag {
        }
    }


    public MoreAppsAdapter(List<? extends Item> items, 
                           Function1<? super ThemePageItem, Unit> onItemClick) {
        this.items = (List<Item>) items;
        this.onItemClick = (Function1<ThemePageItem, Unit>) onItemClick;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Any item that is not a ThemePageItem is treated as an ad row; for example, a
        // NativeAdItem at position 2 yields R.layout.native_ad_item.
        return this.items.get(position) instanceof ThemePageItem ? R.layout.exit_app_apps_item : R.layout.native_ad_item;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Item item = this.items.get(position);
        // Both the holder type and the item type must match; if they don't, nothing is bound and
        // the holder keeps its previous content.
        if ((holder instanceof AppItemViewHolder) && (item instanceof ThemePageItem)) {
            AppItemViewHolder appItemViewHolder = (AppItemViewHolder) holder;
            ThemePageItem previewItem = (ThemePageItem) item;
            Intrinsics.checkNotNullParameter(previewItem, "themeItem");
            // Set before the image request, so a click reports the item now shown even while its
            // thumbnail is still loading.
            appItemViewHolder.boundItem = previewItem;
            PageItem pageItem = previewItem.getPageItem();
            // Corner radius in pixels from more_apps_item_corner; RoundedCorners applies it to the
            // loaded image, and the placeholder shows until the load finishes.
            int dimensionPixelSize = appItemViewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.more_apps_item_corner);
            ((RequestBuilder) ((RequestBuilder) Glide.with(appItemViewHolder.itemView.getContext()).load(pageItem.getThumbUrl())
                    .placeholder(R.drawable.promotion_theme_placeholder))
                    .transform(new RoundedCorners(dimensionPixelSize))).into(appItemViewHolder.binding.previewIV);
        } else if ((holder instanceof NativeAdViewHolder) && (item instanceof NativeAdItem)) {
            ((NativeAdViewHolder) holder).bind(((NativeAdItem) item).getAd());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is the layout id returned by getItemViewType, so only theme rows get an
        // AppItemViewHolder.
        if (viewType == R.layout.exit_app_apps_item) {
            AppItemViewHolder.EmptyTag companion = AppItemViewHolder.placeholder;
            Function1<ThemePageItem, Unit> listener = this.onItemClick;
            View view = Extensions.inflate(parent, R.layout.exit_app_apps_item, parent, false);
            int i = R.id.nameTV;
            // nameTV must exist in the layout, but only previewIV is kept in the binding.
            if ((TextView) ViewBindings.findChildViewById(view, R.id.nameTV) != null) {
                i = R.id.previewIV;
                ImageView previewIV = (ImageView) ViewBindings.findChildViewById(view, R.id.previewIV);
                if (previewIV != null) {
                    AppItemBinding bind = new AppItemBinding((RatioFrameLayout) view, previewIV);
                    return new AppItemViewHolder(bind, listener);
                }
            }
            // i names the missing view: nameTV if that lookup failed, otherwise previewIV.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        // Every other view type, including native_ad_item, gets a holder from the
        // NativeAdViewHolder factory.
        return NativeAdViewHolder.NativeAdViewHolderFactory.create(parent);
    }
}
