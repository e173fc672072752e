/*
 * Feeds a RecyclerView from one mixed list of item objects: keyboard previews, section titles,
 * theme thumbnails, native ads, loading rows and placeholders. getItemViewType turns each item's
 * class into a layout resource id, onCreateViewHolder builds the matching holder from that id, and
 * onBindViewHolder fills it after checking both the holder and item types. Callers fill the items
 * list directly. Clicks on theme thumbnails are passed to onItemClickListener through a callback
 * given to each ThemePageViewHolder.
 */
package ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.common.widgets.RatioImageView;
import com.ikeyboard.theme.black.gold.luxury.R;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.data.model.keyboard.PreviewItem;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;
import com.bralerix.widget.RatioCardView;

import listeners.ClickListenerAdapter;

import java.util.ArrayList;

import holders.LoadingViewHolder;
import holders.NativeAdViewHolder;
import holders.PlaceholderViewHolder;
import holders.TitleViewHolder;

import themelisteners.ThemePageClickListener;

import kotlin.Unit;

import databinding.MoreAppsItemBinding;
import databinding.PreviewKeyboardItemBinding;

import themeholders.PreviewViewHolder;
import themeholders.ThemePageViewHolder;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import listeners.ApplyClickListener;
import utils.Extensions;

/**
 * 主题通用 adapter
 */
public final class ThemePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list read by position in getItemViewType and onBindViewHolder; each element is cast to
     * Item, so a non-Item element throws ClassCastException.
     */
    public final ArrayList items = new ArrayList();

    /**
     * Optional; when null, theme thumbnail clicks are ignored by the callback built in
     * onCreateViewHolder.
     */
    public Function1<? super ThemePageItem, Unit> onItemClickListener;

    /**
     * A branch binds only when both the holder and the item have the expected types. Any other
     * pair, including loading rows, is left unbound.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Item item = (Item) items.get(position);
        if (holder instanceof PreviewViewHolder && item instanceof PreviewItem) {
            PreviewViewHolder previewViewHolder = (PreviewViewHolder) holder;
            PreviewItem previewItem = (PreviewItem) item;

            // Passed to both click listeners of the preview row; it casts its argument to Boolean
            // and returns Unit.INSTANCE.
            final class PreviewApplyCallback extends Lambda implements Function1 {

                public final Object invoke(Object obj) {
                    ((Boolean) obj).booleanValue();
                    return Unit.INSTANCE;
                }

                PreviewApplyCallback() {
                    super(1);
                }
            }

            PreviewApplyCallback applyCallback = new PreviewApplyCallback();
            if (previewItem != null) {
                previewViewHolder.binding.keyboardContainer.set(previewItem.getPackageName());
                previewViewHolder.binding.keyboardContainer.setOnClickListener(new ClickListenerAdapter(applyCallback, 9));
                previewViewHolder.binding.applyV.setOnClickListener(new ApplyClickListener(applyCallback, 4));
                previewViewHolder.binding.keyboardContainer.refresh();
            }
        } else if (holder instanceof TitleViewHolder && item instanceof TitleItem) {
            ((TitleViewHolder) holder).bind((TitleItem) item);
        } else if (holder instanceof ThemePageViewHolder && item instanceof ThemePageItem) {
            ThemePageViewHolder themePageViewHolder = (ThemePageViewHolder) holder;
            ThemePageItem themePageItem = (ThemePageItem) item;
            PageItem pageItem = themePageItem.getPageItem();
            String thumbUrlGif = pageItem.getThumbUrlGif();
            // Fall back to the static thumbnail when there is no GIF thumbnail
            String thumbUrl = thumbUrlGif == null || thumbUrlGif.length() == 0 ? pageItem.getThumbUrl()
                    : pageItem.getThumbUrlGif();
            ((RequestBuilder) Glide.with(themePageViewHolder.itemView.getContext()).load(thumbUrl)
                    .placeholder(R.drawable.promotion_theme_placeholder)).into(themePageViewHolder.binding.previewIV);
            // The listener gets the holder and the item bound at this position, so a recycled
            // holder gets a new listener on each bind.
            themePageViewHolder.binding.previewIV.setOnClickListener(
                    new ThemePageClickListener(themePageViewHolder, themePageItem, 2));
        } else if (holder instanceof NativeAdViewHolder && item instanceof NativeAdItem) {
            ((NativeAdViewHolder) holder).bind(((NativeAdItem) item).getAd());
        }
    }

    /**
     * viewType is a layout id from getItemViewType, so each branch here matches one value returned
     * there. Unknown ids fall through to the placeholder holder.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder preViewHolder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (viewType != R.layout.preview_keyboard_item) {
            if (viewType == R.layout.more_apps_item_no_title) {
                // Callback handed to each ThemePageViewHolder; it forwards the clicked item to the
                // adapter's current onItemClickListener, read at click time.
                final class ThemePageClickCallback extends Lambda implements Function1 {

                    public final Object invoke(Object obj) {
                        ThemePageItem item = (ThemePageItem) obj;
                        Intrinsics.checkNotNullParameter(item, "it");
                        final ThemePageAdapter adapter = ThemePageAdapter.this;
                        Function1 listener = adapter.onItemClickListener;
                        if (listener != null) {
                            listener.invoke(item);
                        }

                        return Unit.INSTANCE;
                    }

                    ThemePageClickCallback() {
                        super(1);
                    }
                }

                ThemePageClickCallback clickCallback = new ThemePageClickCallback();
                View view = Extensions.inflate(parent, R.layout.more_apps_item_no_title, parent, false);
                // The required child view is looked up by id. If it is absent, a
                // NullPointerException naming the resource is thrown instead of building a broken
                // holder.
                RatioImageView previewImageView = (RatioImageView) ViewBindings.findChildViewById(view, R.id.previewIV);
                if (previewImageView == null) {
                    String message = "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(R.id.previewIV));
                    throw new NullPointerException(message);
                }
                // The inflated root is cast straight to RatioCardView, so this layout's root must
                // be that class.
                RatioCardView rootView = (RatioCardView) view;
                MoreAppsItemBinding binding = new MoreAppsItemBinding(rootView, previewImageView);
                preViewHolder = new ThemePageViewHolder(binding, clickCallback);
            } else if (viewType == R.layout.title_item) {
                preViewHolder = TitleViewHolder.TitleViewHolderFactory.create(parent);
            } else if (viewType == R.layout.native_ad_item) {
                preViewHolder = NativeAdViewHolder.NativeAdViewHolderFactory.create(parent);
            } else if (viewType == R.layout.loading_item) {
                preViewHolder = LoadingViewHolder.LoadingViewHolderFactory.create(parent);
            } else {
                preViewHolder = PlaceholderViewHolder.PlaceholderViewHolderFactory.create(parent);
            }

        } else {
            View view = Extensions.inflate(parent, R.layout.preview_keyboard_item, parent, false);
            // Tracks the id of the first required child view that is missing
            int missingId = R.id.KeyboardContainer;
            // Each required child is looked up in order, and missingId is moved forward before
            // each next lookup. For example, if KeyboardContainer and applyV are found but
            // keyPopupTV is not, the error names keyPopupTV.
            KeyboardPreviewView keyboardContainer = (KeyboardPreviewView) ViewBindings.findChildViewById(view,
                    R.id.KeyboardContainer);
            if (keyboardContainer != null) {
                missingId = R.id.applyV;
                RippleTextView applyView = (RippleTextView) ViewBindings.findChildViewById(view, R.id.applyV);
                if (applyView != null) {
                    missingId = R.id.keyPopupTV;
                    if ((TextView) ViewBindings.findChildViewById(view, R.id.keyPopupTV) != null) {
                        missingId = R.id.keyboardBackgroundIV;
                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.keyboardBackgroundIV) != null) {
                            missingId = R.id.keyboardView;
                            if ((KeyboardView) ViewBindings.findChildViewById(view, R.id.keyboardView) != null) {
                                missingId = R.id.moreOptionIV;
                                if ((ImageView) ViewBindings.findChildViewById(view, R.id.moreOptionIV) != null) {
                                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.stickerIV) != null) {
                                        FrameLayout stripeView = (FrameLayout) ViewBindings.findChildViewById(view,
                                                R.id.stripeView);
                                        if (stripeView != null) {
                                            // Only four views go into the binding; keyPopupTV,
                                            // keyboardBackgroundIV, keyboardView, moreOptionIV and
                                            // stickerIV are only checked for presence.
                                            PreviewKeyboardItemBinding binding = new PreviewKeyboardItemBinding(
                                                    rootLayout, keyboardContainer, applyView, stripeView);
                                            return new PreviewViewHolder(binding);
                                        }
                                        missingId = R.id.stripeView;
                                    } else {
                                        missingId = R.id.stickerIV;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a required child is missing; the message gives the resource name
            // of the first one not found.
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        }

        return preViewHolder;
    }

    @Override
    public final int getItemCount() {
        // Counts every element of items.
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        Item item = (Item) this.items.get(position);
        // The first instanceof that matches decides the type, in this order; an item of none of
        // these classes maps to the ad placeholder layout.
        return item instanceof PreviewItem ? R.layout.preview_keyboard_item :
                item instanceof TitleItem ? R.layout.title_item :
                        item instanceof LoadingItem ? R.layout.loading_item :
                                item instanceof NativeAdItem ? R.layout.native_ad_item :
                                        item instanceof ThemePageItem ? R.layout.more_apps_item_no_title : R.layout.ad_placeholder_item;
    }
}
