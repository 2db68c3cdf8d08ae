/*
 * Binds the timer picker layout: a TimePicker plus hour and minute texts under a FrameLayout root.
 * inflate builds the tree from layout_timer_picker and passes it to bind. bind resolves hour_tv,
 * minutes_tv and timerPicker in that order and constructs the binding only when all three are
 * found.
 */
package com.cylatia.gongduhaoshu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylatia.gongduhaoshu.R;

/**
 * 定时器选择器布局的绑定类。
 */
public final class LayoutTimerPickerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView hourTv;

    @NonNull
    public final TextView minutesTv;

    /**
     * The platform TimePicker itself; the binding only exposes it, and nothing here reads or sets
     * its time.
     */
    @NonNull
    public final TimePicker timerPicker;

    private LayoutTimerPickerBinding(@NonNull FrameLayout rootView, @NonNull TextView hourTv,
                                     @NonNull TextView minutesTv, @NonNull TimePicker timerPicker) {
        this.rootView = rootView;
        this.hourTv = hourTv;
        this.minutesTv = minutesTv;
        this.timerPicker = timerPicker;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTimerPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTimerPickerBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind sees this layout's root; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_timer_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTimerPickerBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id to report it.
        int id;
        missingId: {
            id = R.id.hour_tv;
            TextView hourTv = ViewBindings.findChildViewById(rootView, id);
            if (hourTv == null) {
                break missingId;
            }

            id = R.id.minutes_tv;
            TextView minutesTv = ViewBindings.findChildViewById(rootView, id);
            if (minutesTv == null) {
                break missingId;
            }

            id = R.id.timerPicker;
            TimePicker timerPicker = ViewBindings.findChildViewById(rootView, id);
            if (timerPicker == null) {
                break missingId;
            }

            // Cast to FrameLayout only after the three lookups; a different root class throws
            // ClassCastException here.
            return new LayoutTimerPickerBinding((FrameLayout) rootView, hourTv, minutesTv,
                    timerPicker);
        }
        // If minutes_tv is missing, id holds R.id.minutes_tv and timerPicker is never looked up,
        // so the message names minutes_tv alone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
