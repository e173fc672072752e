/*
 * Shows a finished DIY keyboard theme in a static keyboard preview and offers two actions:
 * unlocking it through a rewarded ad, and applying it. inflateBinding builds the screen binding by
 * hand. It looks up each required view and throws with the resource name of the first one that is
 * missing. onCreate then wires the click targets, adjusts the preview's key margins, attaches
 * observers to the view model's LiveData and starts loading ads. When the rewarded ad pays out,
 * the ad listener saves the theme through ThemeManager, stores the resulting asset info in the
 * view model and moves its status to APPLY. The apply button either launches keyboard setup
 * through the result launcher or captures that stored asset info, so the view model is the state
 * these paths share.
 */
package com.bralerix.themecreator

import adevents.AdListener
import ads.AdManager
import android.content.Intent
import android.graphics.Color
import android.os.BaseBundle
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import base.BindingActivity
import com.android.inputmethod.latin.setup.SetupKeyboardActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import utils.Extensions
import com.ikeyboard.theme.black.gold.luxury.R
import com.bralerix.event.app.AppEvent
import com.bralerix.model.CustomTheme2
import com.bralerix.plugin.manager.App
import com.bralerix.widget.RoundFrameLayout
import app.error.ConnectionErrorObserver
import creator.ErrorDialogObserver
import creator.ErrorStateObserver
import creator.OwnPicSource
import databinding.DiyThemeSaveBinding
import databinding.ThemePreviewBinding
import diy.DiyStatus
import diy.DiyThemeSaveViewModel
import download.DownloadErrorObserver
import download.DownloadProgressObserver
import download.DownloadStateObserver
import factory.ThemeViewModelFactory
import keyboardpreview.PreviewHolder
import listeners.DownloadDismissListener
import purchase.LoadingObserver
import purchase.PurchaseStateObserver
import purchase.ThemeDismissObserver
import result.SaveResultCallback
import services.ServiceLocator
import services.ServiceType
import settings.SettingsService
import setup.SetupChecker
import sound.SoundPlayer
import soundeffect.SoundEffectFactory
import app.widget.StatusBarHelper
import theme.ThemeManager
import themesave.ThemeResultObserver
import themesave.ThemeSavedObserver
import utils.AppUtils

/**
 * Handles clicks for five views of its own layout and receives preview events from PreviewHolder;
 * of those preview callbacks, only onPreviewReady does any work.
 */
class DiyThemeSaveActivity : BindingActivity(), View.OnClickListener, PreviewHolder.Callback {

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0
    }

    /**
     * The view model is created on first read of viewModel and kept in this activity's
     * viewModelStore, so it lives across configuration changes; the factory receives the launching
     * intent, so it can build its state from the extras the activity was started with.
     */
    private val viewModelLazy = ViewModelLazy(
        DiyThemeSaveViewModel::class,
        { viewModelStore },
        { ThemeViewModelFactory(intent, 1) }
    )

    /**
     * Registration has to happen while the activity is being constructed, before it reaches
     * STARTED, which is why this is a property initializer; onClick uses it to start keyboard
     * setup, and the result goes to SaveResultCallback.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), SaveResultCallback(this, 1)
    )

    /**
     * ViewModelLazy caches the instance after the first access, so every read returns the same
     * view model; it must not be read before the activity has a viewModelStore.
     */
    val viewModel: DiyThemeSaveViewModel
        get() = viewModelLazy.value

    /**
     * Listens to the "general_rewarded" ad: onCreate adds it and onDestroy removes it. A reward
     * saves the theme, and a failure only refreshes the unlock buttons.
     */
    private val adListener = object : AdListener() {

        // The status is set to APPLY at the end whether or not a theme is present, so the reward
        // always advances the screen.
        override fun onRewarded(oid: String) {
            super.onRewarded(oid)
            val saveViewModel = this@DiyThemeSaveActivity.viewModel
            val theme: CustomTheme2? = saveViewModel.theme
            // With no theme in the view model, all saving and logging is skipped and only the
            // status change below runs.
            if (theme != null) {
                // Sound settings change only when the theme carries a sound. If the factory cannot
                // build an effect from it, the player's effect is cleared and sound is switched
                // off, rather than keeping the previous effect.
                if (theme.sound != null) {
                    val soundEffect = SoundEffectFactory.fromSound(theme.sound)
                    val settings = ServiceLocator.getService(ServiceType.SERVICE_SETTING) as SettingsService
                    if (soundEffect != null) {
                        // The new effect takes the volume already stored in settings before it is
                        // installed, so switching themes keeps the user's level.
                        soundEffect.setVolume(settings.getSoundVolume())
                        SoundPlayer.getInstance().setSoundEffect(soundEffect)
                        settings.setSoundEnabled(true)
                    } else {
                        SoundPlayer.getInstance().setSoundEffect(null)
                        settings.setSoundEnabled(false)
                    }
                }
                // The order matters: the asset info is built from the theme first, then
                // ThemeManager saves, then its listeners are notified. The apply branch of onClick
                // reads this assetInfo, and while it is still null that branch captures nothing.
                val themeManager = ThemeManager.Holder.INSTANCE
                saveViewModel.assetInfo = themeManager.createAssetInfo(theme)
                themeManager.save()
                themeManager.changeNotifier.notifyChanged()
                // Marks the theme as saved only after ThemeManager has saved it.
                theme.isSaved = true
                App.getInstance()
                val eventExtra = AppEvent.AppEventBuilder()
                // A null OwnPicSource.url is logged as the literal "own_pic", so the event always
                // carries a url value.
                eventExtra.bundle.putString("url", OwnPicSource.url ?: "own_pic")
                AppEvent.log("theme_customized_save", "success", "item", eventExtra)
                val buttonEffect = theme.buttonEffect
                // Only a button effect that exists and has a non-zero type takes part; a type of 0
                // skips this block.
                if (buttonEffect != null && buttonEffect.type != 0) {
                    val id = buttonEffect.id
                    val tag = AppEvent.TAG
                    // the bundle is built but never logged
                    val bundle: BaseBundle = Bundle()
                    bundle.putString("pkgName", App.getContext().packageName)
                    bundle.putString("themeVersion", "20180126")
                    bundle.putString("button_effect_id", id.toString())
                }
            }
            saveViewModel.status.value = DiyStatus.APPLY
        }

        override fun onAdFailed(oid: String) {
            // After a failed ad, the buttons are redrawn so the state of the unlock text and the
            // loading indicator follows whether an ad is loaded.
            refreshUnlockButtons()
        }
    }

    lateinit var previewHolder: PreviewHolder

    /**
     * Acts only when the purchase state is PURCHASE. A null state returns at once through the
     * elvis, and every other state falls through to else and returns without tracking.
     */
    private fun unlockByAd() {
        when (viewModel.purchase.value ?: return) {
            DiyStatus.PURCHASE -> {
                // A missing ad counts as not ready. When the ad is ready it is shown and the
                // reward arrives later through adListener; otherwise a new load is requested and
                // the buttons are redrawn to match.
                if (AdManager.getAd("general_rewarded")?.isReady(null) ?: false) {
                    AdManager.getAd("general_rewarded")?.show(this)
                } else {
                    AdManager.loadAd(this, "general_rewarded", null)
                    refreshUnlockButtons()
                }
                // The unlock click is tracked in both branches, whether an ad was shown or only
                // requested.
                val context = App.getContext()
                Extensions.tracker.track(
                    "diy_finish_page", "unlock_click",
                    AppUtils.createEventExtra(context)
                )
            }
            else -> return
        }
    }

    private fun refreshUnlockButtons() {
        // This method is also reached from the ad failure callback, so it stops once the activity
        // is finishing and does not touch the views of a screen that is closing.
        if (isFinishing) {
            return
        }
        // A missing ad counts as not loaded. The branches differ only in which of tvAdUnlock and
        // loadingIV is hidden. bgAdView is shown in both.
        if (AdManager.getAd("general_rewarded")?.isLoaded(null) ?: false) {
            Extensions.hide(saveBinding.tvAdUnlock)
            Extensions.show(saveBinding.bgAdView)
            Extensions.show(saveBinding.loadingIV)
        } else {
            Extensions.hide(saveBinding.loadingIV)
            Extensions.show(saveBinding.bgAdView)
            Extensions.show(saveBinding.tvAdUnlock)
        }
    }

    // --- ViewBinding ---

    override fun inflateBinding(): ViewBinding {
        // Inflated with no parent and attachToRoot false, so root is the layout's own top view;
        // the method returns that root wrapped in DiyThemeSaveBinding.
        val root = layoutInflater.inflate(R.layout.activity_diy_theme_save, null, false)
        // id of the first required view that is missing from the layout
        var missingId = R.id.ad_container
        // Each step sets missingId before its lookup. When a lookup returns null, return@bind
        // leaves the block with missingId naming that view, and the throw after the block reports
        // it. Example: if bgAdView is absent, missingId is R.id.bgAdView and the message ends with
        // its resource name.
        run bind@{
            val adContainer = ViewBindings.findChildViewById<FrameLayout>(root, R.id.ad_container) ?: return@bind
            missingId = R.id.bgAdView
            val bgAdView = ViewBindings.findChildViewById<View>(root, R.id.bgAdView) ?: return@bind
            missingId = R.id.fab_keyboard_preview_switch
            val fabKeyboardPreviewSwitch =
                ViewBindings.findChildViewById<FloatingActionButton>(root, R.id.fab_keyboard_preview_switch)
                    ?: return@bind
            missingId = R.id.iv_diy_theme_save_close
            val ivDiyThemeSaveClose =
                ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.iv_diy_theme_save_close) ?: return@bind
            missingId = R.id.loadingIV
            val loadingIV = ViewBindings.findChildViewById<ProgressBar>(root, R.id.loadingIV) ?: return@bind
            missingId = R.id.sv_content_container
            // Looked up only to prove it exists; DiyThemeSaveBinding has no slot for the scroll
            // view, so the result is dropped.
            ViewBindings.findChildViewById<NestedScrollView>(root, R.id.sv_content_container) ?: return@bind
            missingId = R.id.theme_preview
            // theme_preview is the root of the preview sub-layout, and all the lookups below
            // search inside it rather than in root.
            val previewView = ViewBindings.findChildViewById<View>(root, R.id.theme_preview) ?: return@bind

            // id of the first required view that is missing from the preview layout
            var previewMissingId = R.id.addition
            // Returns null at the first missing view, with previewMissingId naming it. Lookups
            // whose result is not kept only check that the view exists; only views that
            // ThemePreviewBinding takes as arguments are stored.
            val themePreview: ThemePreviewBinding? = run preview@{
                val addition =
                    ViewBindings.findChildViewById<FrameLayout>(previewView, R.id.addition) ?: return@preview null
                previewMissingId = R.id.background
                ViewBindings.findChildViewById<ImageView>(previewView, R.id.background) ?: return@preview null
                previewMissingId = R.id.button_effect_hide_keyboard
                ViewBindings.findChildViewById<ImageView>(previewView, R.id.button_effect_hide_keyboard)
                    ?: return@preview null
                previewMissingId = R.id.divider_1
                val divider1 = ViewBindings.findChildViewById<View>(previewView, R.id.divider_1) ?: return@preview null
                previewMissingId = R.id.divider_2
                val divider2 = ViewBindings.findChildViewById<View>(previewView, R.id.divider_2) ?: return@preview null
                previewMissingId = R.id.function3
                ViewBindings.findChildViewById<TextView>(previewView, R.id.function3) ?: return@preview null
                previewMissingId = R.id.function4
                ViewBindings.findChildViewById<TextView>(previewView, R.id.function4) ?: return@preview null
                previewMissingId = R.id.function5
                ViewBindings.findChildViewById<TextView>(previewView, R.id.function5) ?: return@preview null
                previewMissingId = R.id.function6
                ViewBindings.findChildViewById<TextView>(previewView, R.id.function6) ?: return@preview null
                previewMissingId = R.id.gesture_line
                ViewBindings.findChildViewById<ImageView>(previewView, R.id.gesture_line) ?: return@preview null
                previewMissingId = R.id.icon1
                ViewBindings.findChildViewById<ImageView>(previewView, R.id.icon1) ?: return@preview null
                previewMissingId = R.id.icon4
                ViewBindings.findChildViewById<ImageView>(previewView, R.id.icon4) ?: return@preview null
                previewMissingId = R.id.icon5
                ViewBindings.findChildViewById<ImageView>(previewView, R.id.icon5) ?: return@preview null
                previewMissingId = R.id.icon6
                ViewBindings.findChildViewById<ImageView>(previewView, R.id.icon6) ?: return@preview null
                previewMissingId = R.id.icon8
                ViewBindings.findChildViewById<ImageView>(previewView, R.id.icon8) ?: return@preview null
                previewMissingId = R.id.icon9
                ViewBindings.findChildViewById<ImageView>(previewView, R.id.icon9) ?: return@preview null
                previewMissingId = R.id.icon_container4
                val iconContainer4 =
                    ViewBindings.findChildViewById<FrameLayout>(previewView, R.id.icon_container4) ?: return@preview null
                previewMissingId = R.id.icon_container5
                val iconContainer5 =
                    ViewBindings.findChildViewById<FrameLayout>(previewView, R.id.icon_container5) ?: return@preview null
                previewMissingId = R.id.icon_container6
                val iconContainer6 =
                    ViewBindings.findChildViewById<FrameLayout>(previewView, R.id.icon_container6) ?: return@preview null
                previewMissingId = R.id.icon_container8
                val iconContainer8 =
                    ViewBindings.findChildViewById<FrameLayout>(previewView, R.id.icon_container8) ?: return@preview null
                previewMissingId = R.id.key_tag_container1
                val keyTagContainer1 = ViewBindings.findChildViewById<FrameLayout>(previewView, R.id.key_tag_container1)
                    ?: return@preview null
                previewMissingId = R.id.key_tag_container10
                val keyTagContainer10 = ViewBindings.findChildViewById<FrameLayout>(previewView, R.id.key_tag_container10)
                    ?: return@preview null
                previewMissingId = R.id.key_tag_container2
                val keyTagContainer2 = ViewBindings.findChildViewById<FrameLayout>(previewView, R.id.key_tag_container2)
                    ?: return@preview null
                previewMissingId = R.id.key_tag_container3
                val keyTagContainer3 = ViewBindings.findChildViewById<FrameLayout>(previewView, R.id.key_tag_container3)
                    ?: return@preview null
                previewMissingId = R.id.key_tag_container4
                val keyTagContainer4 = ViewBindings.findChildViewById<FrameLayout>(previewView, R.id.key_tag_container4)
                    ?: return@preview null
                previewMissingId = R.id.key_tag_container5
                val keyTagContainer5 = ViewBindings.findChildViewById<FrameLayout>(previewView, R.id.key_tag_container5)
                    ?: return@preview null
                previewMissingId = R.id.key_tag_container6
                val keyTagContainer6 = ViewBindings.findChildViewById<FrameLayout>(previewView, R.id.key_tag_container6)
                    ?: return@preview null
                previewMissingId = R.id.key_tag_container7
                val keyTagContainer7 = ViewBindings.findChildViewById<FrameLayout>(previewView, R.id.key_tag_container7)
                    ?: return@preview null
                previewMissingId = R.id.key_tag_container8
                val keyTagContainer8 = ViewBindings.findChildViewById<FrameLayout>(previewView, R.id.key_tag_container8)
                    ?: return@preview null
                previewMissingId = R.id.key_tag_container9
                val keyTagContainer9 = ViewBindings.findChildViewById<FrameLayout>(previewView, R.id.key_tag_container9)
                    ?: return@preview null
                previewMissingId = R.id.layout_blur
                ViewBindings.findChildViewById<RelativeLayout>(previewView, R.id.layout_blur) ?: return@preview null
                previewMissingId = R.id.layout_button_animator
                ViewBindings.findChildViewById<RelativeLayout>(previewView, R.id.layout_button_animator)
                    ?: return@preview null
                previewMissingId = R.id.layout_button_effect
                ViewBindings.findChildViewById<RelativeLayout>(previewView, R.id.layout_button_effect)
                    ?: return@preview null
                previewMissingId = R.id.layout_function
                ViewBindings.findChildViewById<LinearLayout>(previewView, R.id.layout_function) ?: return@preview null
                previewMissingId = R.id.layout_opacity
                ViewBindings.findChildViewById<RelativeLayout>(previewView, R.id.layout_opacity) ?: return@preview null
                previewMissingId = R.id.layout_sound
                ViewBindings.findChildViewById<RelativeLayout>(previewView, R.id.layout_sound) ?: return@preview null
                previewMissingId = R.id.layout_text_color
                ViewBindings.findChildViewById<RelativeLayout>(previewView, R.id.layout_text_color)
                    ?: return@preview null
                previewMissingId = R.id.popup
                val popup = ViewBindings.findChildViewById<FrameLayout>(previewView, R.id.popup) ?: return@preview null
                previewMissingId = R.id.popup_content
                val popupContent =
                    ViewBindings.findChildViewById<FrameLayout>(previewView, R.id.popup_content) ?: return@preview null
                previewMissingId = R.id.preview_keyboard_1
                ViewBindings.findChildViewById<LinearLayout>(previewView, R.id.preview_keyboard_1)
                    ?: return@preview null
                previewMissingId = R.id.seek_bar_blur
                ViewBindings.findChildViewById<AppCompatSeekBar>(previewView, R.id.seek_bar_blur) ?: return@preview null
                previewMissingId = R.id.seek_bar_blur_hide_keyboard
                ViewBindings.findChildViewById<ImageView>(previewView, R.id.seek_bar_blur_hide_keyboard)
                    ?: return@preview null
                previewMissingId = R.id.seek_bar_blur_icon
                ViewBindings.findChildViewById<AppCompatImageView>(previewView, R.id.seek_bar_blur_icon)
                    ?: return@preview null
                previewMissingId = R.id.seek_bar_opacity
                ViewBindings.findChildViewById<AppCompatSeekBar>(previewView, R.id.seek_bar_opacity)
                    ?: return@preview null
                previewMissingId = R.id.seek_bar_opacity_cover
                ViewBindings.findChildViewById<Space>(previewView, R.id.seek_bar_opacity_cover) ?: return@preview null
                previewMissingId = R.id.seek_bar_opacity_hide_keyboard
                ViewBindings.findChildViewById<ImageView>(previewView, R.id.seek_bar_opacity_hide_keyboard)
                    ?: return@preview null
                previewMissingId = R.id.seek_bar_opacity_icon
                ViewBindings.findChildViewById<AppCompatImageView>(previewView, R.id.seek_bar_opacity_icon)
                    ?: return@preview null
                previewMissingId = R.id.seek_bar_sound
                ViewBindings.findChildViewById<AppCompatSeekBar>(previewView, R.id.seek_bar_sound)
                    ?: return@preview null
                previewMissingId = R.id.seek_bar_sound_hide_keyboard
                ViewBindings.findChildViewById<ImageView>(previewView, R.id.seek_bar_sound_hide_keyboard)
                    ?: return@preview null
                previewMissingId = R.id.seek_bar_sound_icon
                ViewBindings.findChildViewById<AppCompatImageView>(previewView, R.id.seek_bar_sound_icon)
                    ?: return@preview null
                previewMissingId = R.id.seek_bar_text_color
                ViewBindings.findChildViewById<AppCompatSeekBar>(previewView, R.id.seek_bar_text_color)
                    ?: return@preview null
                previewMissingId = R.id.seek_bar_text_color_hide_keyboard
                ViewBindings.findChildViewById<ImageView>(previewView, R.id.seek_bar_text_color_hide_keyboard)
                    ?: return@preview null
                previewMissingId = R.id.seek_bar_text_color_icon
                ViewBindings.findChildViewById<AppCompatImageView>(previewView, R.id.seek_bar_text_color_icon)
                    ?: return@preview null
                previewMissingId = R.id.tag1
                ViewBindings.findChildViewById<TextView>(previewView, R.id.tag1) ?: return@preview null
                previewMissingId = R.id.tag10
                ViewBindings.findChildViewById<TextView>(previewView, R.id.tag10) ?: return@preview null
                previewMissingId = R.id.tag2
                ViewBindings.findChildViewById<TextView>(previewView, R.id.tag2) ?: return@preview null
                previewMissingId = R.id.tag3
                ViewBindings.findChildViewById<TextView>(previewView, R.id.tag3) ?: return@preview null
                previewMissingId = R.id.tag4
                ViewBindings.findChildViewById<TextView>(previewView, R.id.tag4) ?: return@preview null
                previewMissingId = R.id.tag5
                ViewBindings.findChildViewById<TextView>(previewView, R.id.tag5) ?: return@preview null
                previewMissingId = R.id.tag6
                ViewBindings.findChildViewById<TextView>(previewView, R.id.tag6) ?: return@preview null
                previewMissingId = R.id.tag7
                ViewBindings.findChildViewById<TextView>(previewView, R.id.tag7) ?: return@preview null
                previewMissingId = R.id.tag8
                ViewBindings.findChildViewById<TextView>(previewView, R.id.tag8) ?: return@preview null
                previewMissingId = R.id.tag9
                ViewBindings.findChildViewById<TextView>(previewView, R.id.tag9) ?: return@preview null
                previewMissingId = R.id.tv1
                ViewBindings.findChildViewById<TextView>(previewView, R.id.tv1) ?: return@preview null
                previewMissingId = R.id.tv10
                ViewBindings.findChildViewById<TextView>(previewView, R.id.tv10) ?: return@preview null
                previewMissingId = R.id.tv11
                ViewBindings.findChildViewById<TextView>(previewView, R.id.tv11) ?: return@preview null
                previewMissingId = R.id.tv12
                ViewBindings.findChildViewById<TextView>(previewView, R.id.tv12) ?: return@preview null
                previewMissingId = R.id.tv13
                ViewBindings.findChildViewById<TextView>(previewView, R.id.tv13) ?: return@preview null
                previewMissingId = R.id.tv14
                ViewBindings.findChildViewById<TextView>(previewView, R.id.tv14) ?: return@preview null
                previewMissingId = R.id.tv15
                ViewBindings.findChildViewById<TextView>(previewView, R.id.tv15) ?: return@preview null
                previewMissingId = R.id.tv16
                ViewBindings.findChildViewById<TextView>(previewView, R.id.tv16) ?: return@preview null
                previewMissingId = R.id.tv17
                ViewBindings.findChildViewById<TextView>(previewView, R.id.tv17) ?: return@preview null
                previewMissingId = R.id.tv18
                ViewBindings.findChildViewById<TextView>(previewView, R.id.tv18) ?: return@preview null
                previewMissingId = R.id.tv19
                ViewBindings.findChildViewById<TextView>(previewView, R.id.tv19) ?: return@preview null
                previewMissingId = R.id.tv2
                ViewBindings.findChildViewById<TextView>(previewView, R.id.tv2) ?: return@preview null
                previewMissingId = R.id.tv20
                ViewBindings.findChildViewById<TextView>(previewView, R.id.tv20) ?: return@preview null
                previewMissingId = R.id.tv21
                ViewBindings.findChildViewById<TextView>(previewView, R.id.tv21) ?: return@preview null
                previewMissingId = R.id.tv22
                ViewBindings.findChildViewById<TextView>(previewView, R.id.tv22) ?: return@preview null
                previewMissingId = R.id.tv23
                ViewBindings.findChildViewById<TextView>(previewView, R.id.tv23) ?: return@preview null
                previewMissingId = R.id.tv24
                ViewBindings.findChildViewById<TextView>(previewView, R.id.tv24) ?: return@preview null
                previewMissingId = R.id.tv25
                ViewBindings.findChildViewById<TextView>(previewView, R.id.tv25) ?: return@preview null
                previewMissingId = R.id.tv26
                ViewBindings.findChildViewById<TextView>(previewView, R.id.tv26) ?: return@preview null
                previewMissingId = R.id.tv27
                ViewBindings.findChildViewById<TextView>(previewView, R.id.tv27) ?: return@preview null
                previewMissingId = R.id.tv3
                ViewBindings.findChildViewById<TextView>(previewView, R.id.tv3) ?: return@preview null
                previewMissingId = R.id.tv4
                ViewBindings.findChildViewById<TextView>(previewView, R.id.tv4) ?: return@preview null
                previewMissingId = R.id.tv5
                ViewBindings.findChildViewById<TextView>(previewView, R.id.tv5) ?: return@preview null
                previewMissingId = R.id.tv6
                ViewBindings.findChildViewById<TextView>(previewView, R.id.tv6) ?: return@preview null
                previewMissingId = R.id.tv7
                ViewBindings.findChildViewById<TextView>(previewView, R.id.tv7) ?: return@preview null
                previewMissingId = R.id.tv8
                ViewBindings.findChildViewById<TextView>(previewView, R.id.tv8) ?: return@preview null
                previewMissingId = R.id.tv9
                ViewBindings.findChildViewById<TextView>(previewView, R.id.tv9) ?: return@preview null
                previewMissingId = R.id.view_theme_preview
                ViewBindings.findChildViewById<RelativeLayout>(previewView, R.id.view_theme_preview)
                    ?: return@preview null
                // previewView is cast to LinearLayout. A preview root of any other type fails here
                // with a ClassCastException instead of the missing-view message.
                ThemePreviewBinding(
                    previewView as LinearLayout, addition, divider1,
                    divider2, iconContainer4, iconContainer5, iconContainer6,
                    iconContainer8, keyTagContainer1, keyTagContainer10, keyTagContainer2,
                    keyTagContainer3, keyTagContainer4, keyTagContainer5, keyTagContainer6,
                    keyTagContainer7, keyTagContainer8, keyTagContainer9, popup,
                    popupContent
                )
            }
            // Throws from here instead of using return@bind, so the message names the inner
            // preview view (such as tag7) and not theme_preview, which was found.
            if (themePreview == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + previewView.resources.getResourceName(previewMissingId)
                )
            }

            // Lookups go back to root for the remaining top-level views, using the same missingId
            // pattern.
            missingId = R.id.theme_preview_layout
            val themePreviewLayout =
                ViewBindings.findChildViewById<RoundFrameLayout>(root, R.id.theme_preview_layout) ?: return@bind
            missingId = R.id.tvAdUnlock
            val tvAdUnlock = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvAdUnlock) ?: return@bind
            missingId = R.id.tv_diy_theme_save_apply
            val tvDiyThemeSaveApply =
                ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tv_diy_theme_save_apply) ?: return@bind
            missingId = R.id.view_action_divider
            val viewActionDivider = ViewBindings.findChildViewById<View>(root, R.id.view_action_divider) ?: return@bind
            // This is a non-local return out of inflateBinding from the inline run lambda, so the
            // throw below is reached only after some return@bind. root is cast to
            // ConstraintLayout.
            return DiyThemeSaveBinding(
                root as ConstraintLayout, adContainer,
                bgAdView, fabKeyboardPreviewSwitch, ivDiyThemeSaveClose, loadingIV, themePreview,
                themePreviewLayout, tvAdUnlock, tvDiyThemeSaveApply, viewActionDivider
            )
        }
        // missingId holds the id of the last lookup attempted, which is the one that failed.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    /**
     * Re-casts the base class's binding on every access. This works because inflateBinding returns
     * nothing but DiyThemeSaveBinding, and it is read only after super.onCreate.
     */
    private val saveBinding: DiyThemeSaveBinding
        get() = super.getBinding() as DiyThemeSaveBinding

    // --- BindingActivity ---

    override fun getPageName(): String {
        return "DiyThemeSaveActivity"
    }

    /**
     * All five click targets registered in onCreate arrive here. A null view or an id that is not
     * listed does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            // Closing resets the view model before finishing; onBackPressed follows the same path,
            // so the two exits behave alike.
            R.id.iv_diy_theme_save_close -> {
                viewModel.reset()
                finish()
            }
            // The preview area, the ad background and the unlock text all lead to the same unlock
            // path, which does something only in the PURCHASE state.
            R.id.theme_preview_layout, R.id.bgAdView, R.id.tvAdUnlock -> {
                unlockByAd()
            }
            R.id.tv_diy_theme_save_apply -> {
                // When the keyboard still needs setup, the setup screen is launched with a bundle
                // of three "diy" entries, and the method returns before capturing or tracking; the
                // result goes to SaveResultCallback through launcher.
                if (SetupChecker.needsSetup(this)) {
                    // The capacity of 3 matches the three entries put below.
                    val data = Bundle(3)
                    data.putString("name", "diy")
                    data.putString("key", "diy")
                    data.putString("source", "diy")
                    val intent = Intent(this, SetupKeyboardActivity::class.java)
                    intent.putExtra("extra_bundle", data)
                    AppUtils.launchForResult(launcher, intent)
                    return
                }
                // This apply is Kotlin's scope function, not the apply action, so this is the view
                // model. Capture and the applying flag happen only when assetInfo is non-null,
                // which within this class means after a rewarded ad saved the theme.
                viewModel.apply {
                    assetInfo?.let {
                        ThemeManager.Holder.INSTANCE.capture(it)
                        this.applying.value = true
                    }
                }
                // The apply click is tracked whenever setup is not needed, even if assetInfo was
                // null and nothing was captured.
                val context = App.getContext()
                Extensions.tracker.track(
                    "diy_finish_page", "apply_click",
                    AppUtils.createEventExtra(context)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listeners are set only after super.onCreate, the point from which the binding is read
        // through saveBinding.
        saveBinding.ivDiyThemeSaveClose.setOnClickListener(this)
        saveBinding.bgAdView.setOnClickListener(this)
        saveBinding.tvAdUnlock.setOnClickListener(this)
        saveBinding.tvDiyThemeSaveApply.setOnClickListener(this)
        saveBinding.themePreviewLayout.setOnClickListener(this)

        // PreviewHolder drives the keyboard preview inside the preview root and uses the floating
        // button as its switch. It reports back to this activity through the Callback methods at
        // the end of this class.
        previewHolder = PreviewHolder(saveBinding.themePreview.previewRoot as ViewGroup,
            saveBinding.fabKeyboardPreviewSwitch,
            this,
            DownloadDismissListener(this, 1)).apply {
            // Turns the preview into a still keyboard: the function hint is removed, the blur and
            // opacity controls are hidden, and the effect and text controls are collapsed.
            functionHint.view.visibility = View.GONE
            blurAnimator.hide()
            opacityAnimator.hide()
            effectAnimator.collapse()
            textAnimator.collapse()
            // Value in pixels, used once per side for inner keys and doubled on the outer edges.
            // For example, a 3 px dimension gives normal keys 3 px left and right, and left-edge
            // keys a 6 px left margin.
            val keyMargin =
                resources.getDimensionPixelSize(R.dimen.custom_keyboard_key_margin)
            keys.forEach {
                val lp = it.layoutParams
                // Only MarginLayoutParams can carry margins; other params are assigned back
                // unchanged. Assigning layoutParams again is what makes the view lay out with the
                // new margins.
                if (lp is ViewGroup.MarginLayoutParams) {
                    lp.leftMargin = keyMargin
                    lp.rightMargin = keyMargin
                }
                it.layoutParams = lp
            }
            // Function keys lose their background so only the theme shows behind them, and they
            // get the same side margins as normal keys.
            functionKeys.forEach {
                it.setBackgroundColor(Color.TRANSPARENT)
                val lp = it.layoutParams
                if (lp is ViewGroup.MarginLayoutParams) {
                    lp.leftMargin = keyMargin
                    lp.rightMargin = keyMargin
                }
                it.layoutParams = lp
            }
            // The space bar gets the same side margins as the letter keys so the rows line up.
            space.apply {
                val lp = layoutParams
                if (lp is ViewGroup.MarginLayoutParams) {
                    lp.leftMargin = keyMargin
                    lp.rightMargin = keyMargin
                }
                layoutParams = lp
            }
            // For the edge keys only the outer margin changes: the left margin for left keys, the
            // right margin for right keys and the bottom margin for bottom keys. Their other
            // margins keep their layout values.
            leftKeys.forEach {
                it.setBackgroundColor(Color.TRANSPARENT)
                val lp = it.layoutParams
                if (lp is ViewGroup.MarginLayoutParams) {
                    lp.leftMargin = keyMargin * 2
                }
                it.layoutParams = lp
            }
            rightKeys.forEach {
                it.setBackgroundColor(Color.TRANSPARENT)
                val lp = it.layoutParams
                if (lp is ViewGroup.MarginLayoutParams) {
                    lp.rightMargin = keyMargin * 2
                }
                it.layoutParams = lp
            }
            bottomKeys.forEach {
                it.setBackgroundColor(Color.TRANSPARENT)
                val lp = it.layoutParams
                if (lp is ViewGroup.MarginLayoutParams) {
                    lp.bottomMargin = keyMargin * 2
                }
                it.layoutParams = lp
            }
        }
        // Every observer is bound to this activity's lifecycle, so updates stop when it is
        // destroyed. Some observer classes serve several LiveData fields; each is constructed with
        // the activity and its own number.
        viewModel.run {
            connectionError.observe(this@DiyThemeSaveActivity, ConnectionErrorObserver.instance)
            purchase.observe(this@DiyThemeSaveActivity, PurchaseStateObserver(this@DiyThemeSaveActivity, 1))
            loading.observe(this@DiyThemeSaveActivity, LoadingObserver(this@DiyThemeSaveActivity, 1))
            saving.observe(this@DiyThemeSaveActivity, ThemeSavedObserver(this@DiyThemeSaveActivity, 2))
            capture.observe(this@DiyThemeSaveActivity, ThemeResultObserver(this@DiyThemeSaveActivity, 2))
            download.observe(this@DiyThemeSaveActivity, DownloadProgressObserver(this@DiyThemeSaveActivity, 2))
            copying.observe(this@DiyThemeSaveActivity, DownloadErrorObserver(this@DiyThemeSaveActivity, 3))
            cancel.observe(this@DiyThemeSaveActivity, DownloadStateObserver(this@DiyThemeSaveActivity, 2))
            error.observe(this@DiyThemeSaveActivity, ErrorStateObserver(this@DiyThemeSaveActivity, 1))
            result.observe(this@DiyThemeSaveActivity, ErrorDialogObserver(this@DiyThemeSaveActivity, 1))
            retry.observe(this@DiyThemeSaveActivity, ErrorStateObserver(this@DiyThemeSaveActivity, 0))
            source.observe(this@DiyThemeSaveActivity, ErrorDialogObserver(this@DiyThemeSaveActivity, 0))
            resource.observe(this@DiyThemeSaveActivity, ThemeDismissObserver(this@DiyThemeSaveActivity, 1))
        }

        val adContainer = saveBinding.adContainer

        // load ad
        AdManager.showNative(adContainer, "native3", null, this)
        // The native slot is filled first from whatever is available, then a fresh load is
        // requested for it.
        AdManager.loadAd(this, "native3", null)
        // The splash ad is shown only if AdManager already holds one; otherwise nothing happens.
        AdManager.getAd("splash")?.show(this)
        val listener = adListener
        // The listener is added before the rewarded load on the next line, so its result reaches
        // this screen. If no "general_rewarded" ad object exists yet, getAd returns null and no
        // listener is attached.
        AdManager.getAd("general_rewarded")?.addListener(listener)

        AdManager.loadAd(this, "general_rewarded", null)

        val context = App.getContext()
        // One show event per creation, which includes recreation after a configuration change.
        Extensions.tracker.track("diy_finish_page", "show", AppUtils.createEventExtra(context))
    }

    /**
     * The listener is removed before super.onDestroy. The listener reads this activity's view
     * model, so the ad must not call it once the screen is gone.
     */
    override fun onDestroy() {
        val listener = adListener
        AdManager.getAd("general_rewarded")?.removeListener(listener)
        super.onDestroy()
    }

    /**
     * Back works like the close button: it resets the view model and then finishes, instead of the
     * default back behaviour.
     */
    override fun onBackPressed() {
        viewModel.reset()
        finish()
    }

    /**
     * The preview start event needs no action on this screen.
     */
    override fun onPreviewStarted() {
    }

    /**
     * Once the preview is ready, the status bar goes back to the default colour set by
     * StatusBarHelper.
     */
    override fun onPreviewReady() {
        StatusBarHelper.setDefaultStatusBarColor(this)
    }

    /**
     * Page, tab and opacity events from the preview need no action on this screen.
     */
    override fun onPreviewPage(page: Int) {
    }

    override fun onPreviewTab(tab: Int) {
    }

    override fun onPreviewOpacity(
        curOpacityColor: Float,
        canChangeOpacityColor: Boolean
    ) {
    }
}
