package com.ixmefen.android.automatic;

import android.graphics.Canvas;
import android.text.TextWatcher;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Reads a view's listeners back. Views keep most of them without a getter, so they are read from
 * the views' fields: since API level 14 a View keeps its listeners in a ListenerInfo object.
 */
class AutoUtils {

    private AutoUtils() {}

    /**
     * Reads the field declared by the given class; throws if it has no such field.
     */
    static Object getListenerApiLevel1(Class<?> declaringClass, Object target, String fieldName) throws Exception {
        Field field = declaringClass.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(target);
    }

    /**
     * A view that never had a listener set has no ListenerInfo yet.
     */
    private static Object getListenerInfoField(View view, String fieldName) throws Exception {
        Object listenerInfo = getListenerApiLevel1(View.class, view, "mListenerInfo");
        if (listenerInfo == null)
            return null;
        return getListenerApiLevel1(listenerInfo.getClass(), listenerInfo, fieldName);
    }

    static View.OnClickListener getOnClickListener(View view) throws Exception {
        return (View.OnClickListener) getListenerInfoField(view, "mOnClickListener");
    }

    static View.OnLongClickListener getOnLongClickListener(View view) throws Exception {
        return (View.OnLongClickListener) getListenerInfoField(view, "mOnLongClickListener");
    }

    static View.OnTouchListener getOnTouchListener(View view) throws Exception {
        return (View.OnTouchListener) getListenerInfoField(view, "mOnTouchListener");
    }

    static View.OnFocusChangeListener getOnFocusChangeListener(View view) throws Exception {
        return (View.OnFocusChangeListener) getListenerInfoField(view, "mOnFocusChangeListener");
    }

    static AdapterView.OnItemClickListener getAdapterViewOnItemClickListener(AdapterView view) {
        return view.getOnItemClickListener();
    }

    static AdapterView.OnItemSelectedListener getSpinnerOnItemSelectedListener(Spinner spinner) {
        return spinner.getOnItemSelectedListener();
    }

    static RatingBar.OnRatingBarChangeListener getOnRatingBarChangeListener(RatingBar ratingBar) {
        return ratingBar.getOnRatingBarChangeListener();
    }

    static SeekBar.OnSeekBarChangeListener getOnSeekBarChangeListener(SeekBar seekBar) throws Exception {
        return (SeekBar.OnSeekBarChangeListener) getListenerApiLevel1(SeekBar.class, seekBar, "mOnSeekBarChangeListener");
    }

    /**
     * Null until a watcher was added.
     */
    @SuppressWarnings("unchecked")
    static List<TextWatcher> getTextWatchers(TextView textView) throws Exception {
        return (List<TextWatcher>) getListenerApiLevel1(TextView.class, textView, "mListeners");
    }

    static ViewGroup.OnHierarchyChangeListener getOnHierarchyChangeListener(ViewGroup viewGroup) throws Exception {
        return (ViewGroup.OnHierarchyChangeListener) getListenerApiLevel1(ViewGroup.class, viewGroup, "mOnHierarchyChangeListener");
    }

    /**
     * The app's own click listener; a wrapper around none does not count.
     */
    static boolean hasExistingClickListener(View view) {
        return OnClickWrapper.isOriginalListenerPresent(view);
    }

    static boolean isOverriddenOnDrawMethodPresent(View view) {
        return isOverriddenBelowFramework(view, "onDraw", Canvas.class);
    }

    static boolean isOverriddenOnTouchMethodPresent(View view) {
        return isOverriddenBelowFramework(view, "onTouchEvent", MotionEvent.class);
    }

    static boolean isOverriddenOnDragMethodPresent(View view) {
        return isOverriddenBelowFramework(view, "onDragEvent", DragEvent.class);
    }

    /**
     * Whether a class of the app's own, below the Android and support library classes (in
     * android.* and com.android.*), declares the method: such a custom view handles the input
     * itself.
     */
    private static boolean isOverriddenBelowFramework(View view, String methodName, Class<?> parameterType) {
        for (Class<?> c = view.getClass(); c != null && !c.getName().startsWith("android.") && !c.getName().startsWith("com.android."); c = c.getSuperclass()) {
            try {
                c.getDeclaredMethod(methodName, parameterType);
                return true;
            } catch (NoSuchMethodException ignored) {}
        }
        return false;
    }
}
