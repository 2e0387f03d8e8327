/*
 * Handles a list-item click by branching on a kind fixed at construction, reading the adapter
 * (owner) and view holder (payload) it was built with. Kind 0 shows two static activity views,
 * passes the clicked Uri to the adapter's listener and stores a boolean in shared preferences.
 * Kind 1 passes the clicked position and its icon resource to a picker listener. Kind 2 puts a
 * drawable resource into the first free sticker view of the activity and attaches a rotating touch
 * listener. Which view is free is tracked by static flags on BackgroundChangerActivity that this
 * class sets but never clears, so that state carries across clicks.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.callbacks.ImagePickCallback;
import app.callbacks.ColorPickerListener;
import app.databinding.ActivityBackgroundChangerBinding;
import com.valtelor.changer.activities.BackgroundChangerActivity;
import logging.LogUtils;
import touch.RotationTouchListener;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Routes a click to one of three behaviours chosen by kind. The types of owner and payload must
 * match that kind, or the casts below throw ClassCastException. Kind 0 expects an ImageAdapter
 * with an ImageViewHolder, 1 a FolderAdapter with a PreviewImageViewHolder, and 2 an ImageAdapter
 * with a ThumbnailViewHolder. Any other value does nothing.
 */
public final class ClickDispatcher
implements View.OnClickListener {
    /**
     * Selects the branch in onClick; it is final, so one dispatcher always runs the same branch.
     */
    public final int kind;
    /**
     * Adapter whose listener and items the branch reads; it is cast only when clicked.
     */
    public final Object owner;
    /**
     * View holder whose current binding adapter position picks the clicked item.
     */
    public final Object payload;

    /**
     * Argument order is owner, kind, payload. Nothing is checked here, so a kind that does not
     * match the owner and payload types fails only on the first click.
     */
    public ClickDispatcher(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    // Both static views must already exist, because requireNonNull throws
                    // NullPointerException here and nothing in this branch catches it.
                    View importFolderLayout = BackgroundChangerActivity.toolbarLayout;
                    Objects.requireNonNull(importFolderLayout);
                    importFolderLayout.setVisibility(View.VISIBLE);
                    ImageView mainBackground = BackgroundChangerActivity.backgroundPreviewView;
                    Objects.requireNonNull(mainBackground);
                    mainBackground.setVisibility(View.VISIBLE);
                    // The items of an ImageAdapter are read as a List here, so only the
                    // list-backed ImageAdapter fits kind 0; one built on an int array throws
                    // ClassCastException on the cast below.
                    ImageAdapter adapter = (ImageAdapter) this.owner;
                    ImagePickCallback callback = (ImagePickCallback) adapter.listener;
                    // Fails with a NullPointerException when no listener has been assigned to the
                    // adapter.
                    Intrinsics.checkNotNull(callback);
                    RecyclerView.ViewHolder holder = (ImageViewHolder) this.payload;
                    List items = (List) adapter.items;
                    Intrinsics.checkNotNull(items);
                    // The position is read at click time, not at bind time. If the holder is no
                    // longer bound, RecyclerView returns NO_POSITION (-1), and get(-1) throws. The
                    // element must be a Uri here, although ImageAdapter itself only loads it
                    // through String.valueOf.
                    callback.onImageSelected((Uri) items.get(holder.getBindingAdapterPosition()));
                    // The flag is written only after the callback
                    // returns, so a throwing callback leaves it unset. apply() writes to disk
                    // asynchronously.
                    SharedPreferences.Editor editor = adapter.context.getSharedPreferences("isCheckImage_Preferences", Context.MODE_PRIVATE).edit();
                    // The same string names both the preferences file and the key.
                    editor.putBoolean("isCheckImage_Preferences", true);
                    editor.apply();
                    return;
                }
            case 1:
                {
                    FolderAdapter adapter = (FolderAdapter) this.owner;
                    // Unlike kinds 0 and 2, this branch casts the listener of a FolderAdapter,
                    // which is set only from outside.
                    IconPickListener listener = (IconPickListener) adapter.listener;
                    Intrinsics.checkNotNull(listener);
                    RecyclerView.ViewHolder holder = (PreviewImageViewHolder) this.payload;
                    int position = holder.getBindingAdapterPosition();
                    int iconPosition = holder.getBindingAdapterPosition();
                    // position and iconPosition are the same value, read twice. For example, a
                    // click on the third row sends position 2 and icons[2]. The icons cast needs
                    // the icon-array FolderAdapter; one in folder mode has null icons and throws.
                    listener.onIconPicked(position, ((int[]) adapter.icons)[iconPosition]);
                    return;
                }
            case 2:
                {
                    ImageView stickerPreview = BackgroundChangerActivity.cancelButtonLayer;
                    Intrinsics.checkNotNull(stickerPreview);
                    // The view is shown before the try block, so it stays visible even when
                    // placing the sticker fails below.
                    stickerPreview.setVisibility(View.VISIBLE);
                    ImageAdapter adapter = (ImageAdapter) this.owner;
                    ColorPickerListener callback = (ColorPickerListener) adapter.listener;
                    Intrinsics.checkNotNull(callback);
                    RecyclerView.ViewHolder holder = (ThumbnailViewHolder) this.payload;
                    int position = holder.getBindingAdapterPosition();
                    // The items cast needs the int-array ImageAdapter (mode 2); the value is used
                    // as a drawable resource id.
                    int stickerRes = ((int[]) adapter.items)[position];
                    // A null activity makes the binding read below throw a NullPointerException
                    // inside the try, which is logged like the other runtime errors.
                    BackgroundChangerActivity activity = callback.activity;
                    Throwable error;
                    try {
                        ActivityBackgroundChangerBinding binding = activity.binding;
                        // A null binding throws UninitializedPropertyAccessException, which the
                        // RuntimeException catch below turns into a logged error.
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.stickerLayout.setVisibility(View.VISIBLE);
                        // The sticker layout is shown and both tag views are hidden on every
                        // click, before a slot is chosen.
                        binding.tagViewBg.setVisibility(View.GONE);
                        binding.tagViewRb.setVisibility(View.GONE);
                        BackgroundChangerActivity context = activity.mContext;
                        if (context == null) {
                            // A missing context ends the same way as a missing binding: it is
                            // caught and logged, and no slot flag is set yet.
                            Intrinsics.throwUninitializedPropertyAccessException("mContext");
                            throw null;
                        }
                        Log.d("rl_", "addSticker: " + stickerRes);
                        // The sticker goes into the first sticker slot that is still free
                        if (!BackgroundChangerActivity.isColorTabLocked) {
                            BackgroundChangerActivity.isColorTabLocked = true;
                            binding.tagViewText.setBackgroundResource(stickerRes);
                            binding.tagViewText.setVisibility(View.VISIBLE);
                            // Scale goes back to 1, so the sticker starts at its natural size
                            // whatever scale the view held before.
                            binding.tagViewText.setScaleX(1.0F);
                            binding.tagViewText.setScaleY(1.0F);
                            View stickerView = binding.tagViewText;
                            // Each placement makes a new listener with rotation on and the
                            // activity as its callback, which replaces any earlier touch listener
                            // on that view.
                            RotationTouchListener touchListener = new RotationTouchListener(context);
                            touchListener.rotationEnabled = true;
                            Log.e("TAG", "enableRotation: ");
                            touchListener.onTouchCallbackListener = activity;
                            Log.e("TAG", "setOnTouchCallbackListener: ");
                            stickerView.setOnTouchListener(touchListener);
                        } else if (!BackgroundChangerActivity.isFontTabLocked) {
                            BackgroundChangerActivity.isFontTabLocked = true;
                            binding.selectedText.setBackgroundResource(stickerRes);
                            binding.selectedText.setVisibility(View.VISIBLE);
                            View stickerView = binding.selectedText;
                            RotationTouchListener touchListener = new RotationTouchListener(context);
                            touchListener.rotationEnabled = true;
                            Log.e("TAG", "enableRotation: ");
                            touchListener.onTouchCallbackListener = activity;
                            Log.e("TAG", "setOnTouchCallbackListener: ");
                            stickerView.setOnTouchListener(touchListener);
                            binding.selectedText.setScaleX(1.0F);
                            binding.selectedText.setScaleY(1.0F);
                            Log.d("tic_", "addSticker: " + stickerRes);
                        } else if (BackgroundChangerActivity.isShadowTabLocked) {
                            if (!BackgroundChangerActivity.isOpacityTabLocked) {
                                BackgroundChangerActivity.isOpacityTabLocked = true;
                                binding.selectedResizeableBgLay.setBackgroundResource(stickerRes);
                                binding.selectedResizeableBgLay.setVisibility(View.VISIBLE);
                                View stickerView = binding.selectedResizeableBgLay;
                                RotationTouchListener touchListener = new RotationTouchListener(context);
                                touchListener.rotationEnabled = true;
                                Log.e("TAG", "enableRotation: ");
                                touchListener.onTouchCallbackListener = activity;
                                Log.e("TAG", "setOnTouchCallbackListener: ");
                                stickerView.setOnTouchListener(touchListener);
                                binding.selectedResizeableBgLay.setScaleX(1.0F);
                                binding.selectedResizeableBgLay.setScaleY(1.0F);
                            } else if (!BackgroundChangerActivity.isRotationTabLocked) {
                                BackgroundChangerActivity.isRotationTabLocked = true;
                                binding.selectedRotationLay.setBackgroundResource(stickerRes);
                                binding.selectedRotationLay.setVisibility(View.VISIBLE);
                                View stickerView = binding.selectedRotationLay;
                                RotationTouchListener touchListener = new RotationTouchListener(context);
                                touchListener.rotationEnabled = true;
                                Log.e("TAG", "enableRotation: ");
                                touchListener.onTouchCallbackListener = activity;
                                Log.e("TAG", "setOnTouchCallbackListener: ");
                                stickerView.setOnTouchListener(touchListener);
                                binding.selectedRotationLay.setScaleX(1.0F);
                                binding.selectedRotationLay.setScaleY(1.0F);
                            }
                        } else {
                            BackgroundChangerActivity.isShadowTabLocked = true;
                            binding.tagViewImage.setBackgroundResource(stickerRes);
                            binding.tagViewImage.setVisibility(View.VISIBLE);
                            View stickerView = binding.tagViewImage;
                            RotationTouchListener touchListener = new RotationTouchListener(context);
                            touchListener.rotationEnabled = true;
                            Log.e("TAG", "enableRotation: ");
                            touchListener.onTouchCallbackListener = activity;
                            Log.e("TAG", "setOnTouchCallbackListener: ");
                            stickerView.setOnTouchListener(touchListener);
                            binding.tagViewImage.setScaleX(1.0F);
                            binding.tagViewImage.setScaleY(1.0F);
                            Log.d("aic", "addSticker: " + stickerRes);
                        }
                        // This runs after whichever branch ran, including the case where no slot
                        // was free.
                        activity.hideTextBorders();
                        Log.e("sticker_", "sticker added ");
                        return;
                    } catch (OutOfMemoryError outOfMemoryError) {
                        error = outOfMemoryError;
                    } catch (RuntimeException runtimeException) {
                        error = runtimeException;
                    }
                    // Both caught kinds end here. The stack trace is printed and the message
                    // logged, and the click returns without rethrowing. Any flag or visibility
                    // changed before the failure keeps its new value.
                    error.printStackTrace();
                    LogUtils.logError("Error is ", error.getMessage(), "EXCEPTION");
                    return;
                }
        }
    }
}
