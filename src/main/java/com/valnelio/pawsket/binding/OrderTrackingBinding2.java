/*
 * Pushes an OrderTrackingViewModel's observable fields into a layout's text views, four step
 * icons, a cancelled icon and a step line, redrawing only what changed. Field-change callbacks and
 * setViewModel OR bits into mDirtyFlags under the instance lock. executeBindings takes and clears
 * those bits, re-reads only the fields whose bits are set, and writes the results to the views.
 * Each observable has a registration slot from 0 to 10 tied to one low bit, bit 0x800 marks a new
 * view model, and 0x1000 marks a full rebind. The integer trackingStep, compared against 0 to 4,
 * picks icon visibility, backgrounds, images and the line height.
 */
package com.valnelio.pawsket.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.valnelio.pawsket.ui.view.order_tracking.OrderTrackingViewModel;
import com.valnelio.pawsket.util.BindingAdapters;

public class OrderTrackingBinding2 extends OrderTrackingBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to indices in the views array that mapBindings fills (23 to 32). These views
     * have no binding expressions, but the constructor still hands them to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-update bits shared by the listeners and executeBindings and guarded by
     * synchronized(this). Bits 0x1 to 0x400 are the observables, 0x800 the view model and 0x1000 a
     * full rebind. Higher bits occur only in executeBindings' local copy.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final NestedScrollView scrollView;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363278, 23);
        sViewsWithIds.put(2131362067, 24);
        sViewsWithIds.put(2131363141, 25);
        sViewsWithIds.put(2131362931, 26);
        sViewsWithIds.put(2131363270, 27);
        sViewsWithIds.put(2131362932, 28);
        sViewsWithIds.put(2131363098, 29);
        sViewsWithIds.put(2131363184, 30);
        sViewsWithIds.put(2131363229, 31);
        sViewsWithIds.put(2131363231, 32);
    }

    public OrderTrackingBinding2(@Nullable DataBindingComponent component, @NonNull View view) {
        // 33 is the size of the views array, which covers indices 0 to 32 and so includes every
        // index the private constructor reads.
        this(component, view, ViewDataBinding.mapBindings(component, view, 33, sIncludes, sViewsWithIds));
    }

    /**
     * Handles slot 3, which executeBindings registers to viewModel.timeSlot. It sets bit 0x8 so
     * the next pass rewrites the time slot text. Only propertyId 0, a whole-value change, marks
     * the binding dirty; any other id returns false and leaves the flags unchanged.
     */
    private boolean onChangeViewModelDeliveryDate(ObservableField<String> field, int propertyId) {
        if (propertyId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 7 (viewModel.address). Bit 0x80 makes the next pass reset the address text.
     */
    private boolean onChangeViewModelStatusNote(ObservableField<String> field, int propertyId) {
        if (propertyId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 4 (viewModel.cancelledDate). Bit 0x10 falls inside masks 0x1a10 and 0x1810, so
     * the cancelled date's text and its visibility are both recomputed.
     */
    private boolean onChangeViewModelEstimate(ObservableField<String> field, int propertyId) {
        if (propertyId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 10 (viewModel.processedDate). Bit 0x400 falls inside mask 0x1c00, which updates
     * the processed date's text and visibility.
     */
    private boolean onChangeViewModelCountdown(ObservableField<String> field, int propertyId) {
        if (propertyId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 5 (viewModel.orderedDate). Bit 0x20 matches mask 0x1820.
     */
    private boolean onChangeViewModelTotal(ObservableField<String> field, int propertyId) {
        if (propertyId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 6 (viewModel.orderDate). Bit 0x40 matches mask 0x1840.
     */
    private boolean onChangeViewModelSubtitle(ObservableField<String> field, int propertyId) {
        if (propertyId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 0 (viewModel.deliveredDate). Bit 0x1 falls inside masks 0x1a01 and 0x1801,
     * which cover the delivered date's visibility and its text.
     */
    private boolean onChangeViewModelTitle(ObservableField<String> field, int propertyId) {
        if (propertyId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 1 (viewModel.orderNumber). Bit 0x2 matches mask 0x1802.
     */
    private boolean onChangeViewModelCode(ObservableField<String> field, int propertyId) {
        if (propertyId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 8 (viewModel.deliveringDate). Bit 0x100 falls inside masks 0x1b00 and 0x1900.
     */
    private boolean onChangeViewModelHint(ObservableField<String> field, int propertyId) {
        if (propertyId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 9 (viewModel.trackingStep). Bit 0x200 falls inside mask 0x1a00, which
     * recomputes every step-driven icon, label and the line height.
     */
    private boolean onChangeViewModelProgress(ObservableInt observable, int propertyId) {
        if (propertyId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 2 (viewModel.scheduleDate). Bit 0x4 matches mask 0x1804.
     */
    private boolean onChangeViewModelDescription(ObservableField<String> field, int propertyId) {
        if (propertyId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    /**
     * Swapping the view model only marks bit 0x800. The listeners stay on the old fields until
     * executeBindings calls updateRegistration for each slot with the new view model's fields. Bit
     * 0x800 appears in every mask, so that pass reads every field.
     */
    public void setViewModel(@Nullable OrderTrackingViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x800;
        }
        // Uses the same variable id that setVariable accepts, so observers of this binding see the
        // view model change.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the pending bits atomically. A change that arrives during the pass sets
        // fresh bits and triggers a later rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        OrderTrackingViewModel viewModel = mViewModel;
        boolean hasDeliveredDate;
        String timeSlot;
        boolean hasProcessedDate;
        Drawable deliveredBackground;
        boolean hasCancelledDate;
        int stepIsDelivered;
        String orderDate;
        float dimension;
        int stepIsProcessed;
        Drawable deliveringBackground;
        String cancelledDate;
        int stepIsDelivering;
        String processedDate;
        boolean hasDeliveringDate;
        String address;
        Drawable orderedBackground;
        Drawable processedBackground;
        ObservableInt trackingStep;
        String orderedDate;
        int step;
        boolean notCancelled;
        boolean cancelled;
        boolean hasOrderedDate;
        String orderNumber;
        String scheduleDate;
        String deliveringDate;
        String deliveredDate;
        // 0x1fff covers every bit a listener, setViewModel or invalidateAll can set. If none is
        // set, every value takes its default and the mask checks below skip all the view updates.
        if ((0x1fffL & dirtyFlags) != 0L) {
            // 0x1a01 combines deliveredDate (0x1), trackingStep (0x200), viewModel (0x800) and
            // invalidateAll (0x1000), because the delivered date's visibility depends on both the
            // date and the step.
            long deliveredDateMask = dirtyFlags & 0x1a01L;
            if (deliveredDateMask != 0L) {
                ObservableField<String> field;
                if (viewModel != null) {
                    field = viewModel.deliveredDate;
                } else {
                    field = null;
                }
                // Moves slot 0's listener to the current field, or removes it when the view model
                // or the field is null.
                updateRegistration(0, field);
                if (field != null) {
                    deliveredDate = field.get();
                } else {
                    deliveredDate = null;
                }
                // A null string makes this true; only an empty string makes it false.
                hasDeliveredDate = !(deliveredDate != null ? deliveredDate.isEmpty() : false);
                if (deliveredDateMask != 0L) {
                    // Records the branch in the local flags. Bit 0x1000000 (date present) later
                    // makes the step-recheck block re-read trackingStep.
                    dirtyFlags |= hasDeliveredDate ? 16777216L : 8388608L;
                }
            } else {
                deliveredDate = null;
                hasDeliveredDate = false;
            }
            if ((dirtyFlags & 0x1802L) != 0L) {
                ObservableField<String> field;
                if (viewModel != null) {
                    field = viewModel.orderNumber;
                } else {
                    field = null;
                }
                updateRegistration(1, field);
                if (field != null) {
                    orderNumber = field.get();
                } else {
                    orderNumber = null;
                }
            } else {
                orderNumber = null;
            }
            if ((dirtyFlags & 0x1804L) != 0L) {
                ObservableField<String> field;
                if (viewModel != null) {
                    field = viewModel.scheduleDate;
                } else {
                    field = null;
                }
                updateRegistration(2, field);
                if (field != null) {
                    scheduleDate = field.get();
                } else {
                    scheduleDate = null;
                }
            } else {
                scheduleDate = null;
            }
            if ((dirtyFlags & 0x1808L) != 0L) {
                ObservableField<String> field;
                if (viewModel != null) {
                    field = viewModel.timeSlot;
                } else {
                    field = null;
                }
                updateRegistration(3, field);
                if (field != null) {
                    timeSlot = field.get();
                } else {
                    timeSlot = null;
                }
            } else {
                timeSlot = null;
            }
            // 0x1a10 ties the cancelled date to the step bits, because the date is shown only when
            // the step is 4.
            long cancelledDateMask = dirtyFlags & 0x1a10L;
            if (cancelledDateMask != 0L) {
                ObservableField<String> field;
                if (viewModel != null) {
                    field = viewModel.cancelledDate;
                } else {
                    field = null;
                }
                updateRegistration(4, field);
                if (field != null) {
                    cancelledDate = field.get();
                } else {
                    cancelledDate = null;
                }
                hasCancelledDate = !(cancelledDate != null ? cancelledDate.isEmpty() : false);
                if (cancelledDateMask != 0L) {
                    // Bit 0x400000 (date present) later makes the step-recheck block recompute
                    // cancelled from the current step.
                    dirtyFlags |= hasCancelledDate ? 4194304L : 2097152L;
                }
            } else {
                cancelledDate = null;
                hasCancelledDate = false;
            }
            if ((dirtyFlags & 0x1820L) != 0L) {
                ObservableField<String> field;
                if (viewModel != null) {
                    field = viewModel.orderedDate;
                } else {
                    field = null;
                }
                updateRegistration(5, field);
                if (field != null) {
                    orderedDate = field.get();
                } else {
                    orderedDate = null;
                }
                hasOrderedDate = !(orderedDate != null ? orderedDate.isEmpty() : false);
            } else {
                orderedDate = null;
                hasOrderedDate = false;
            }
            if ((dirtyFlags & 0x1840L) != 0L) {
                ObservableField<String> field;
                if (viewModel != null) {
                    field = viewModel.orderDate;
                } else {
                    field = null;
                }
                updateRegistration(6, field);
                if (field != null) {
                    orderDate = field.get();
                } else {
                    orderDate = null;
                }
            } else {
                orderDate = null;
            }
            if ((dirtyFlags & 0x1880L) != 0L) {
                ObservableField<String> field;
                if (viewModel != null) {
                    field = viewModel.address;
                } else {
                    field = null;
                }
                updateRegistration(7, field);
                if (field != null) {
                    address = field.get();
                } else {
                    address = null;
                }
            } else {
                address = null;
            }
            // 0x1b00 ties the delivering date to the step bits. Bit 0x100000, set below when the
            // date is present, joins the step-recheck mask.
            long deliveringDateMask = dirtyFlags & 0x1b00L;
            if (deliveringDateMask != 0L) {
                ObservableField<String> field;
                if (viewModel != null) {
                    field = viewModel.deliveringDate;
                } else {
                    field = null;
                }
                updateRegistration(8, field);
                if (field != null) {
                    deliveringDate = field.get();
                } else {
                    deliveringDate = null;
                }
                hasDeliveringDate = !(deliveringDate != null ? deliveringDate.isEmpty() : false);
                if (deliveringDateMask != 0L) {
                    dirtyFlags |= hasDeliveringDate ? 1048576L : 524288L;
                }
            } else {
                deliveringDate = null;
                hasDeliveringDate = false;
            }
            // Step-driven values are derived only when trackingStep, the view model or a full
            // rebind is pending. Each value from 0 to 3 marks one current step, and 4 marks
            // cancelled. For example, step 2 gives stepIsDelivering 1, notCancelled true and
            // cancelled false.
            long stepMask = dirtyFlags & 0x1a00L;
            if (stepMask != 0L) {
                if (viewModel != null) {
                    trackingStep = viewModel.trackingStep;
                } else {
                    trackingStep = null;
                }
                updateRegistration(9, trackingStep);
                if (trackingStep != null) {
                    step = trackingStep.get();
                } else {
                    // A missing view model or trackingStep counts as step 0, so the first step
                    // reads as current.
                    step = 0;
                }
                if (step == 3) {
                    stepIsDelivered = 1;
                } else {
                    stepIsDelivered = 0;
                }
                if (step != 4) {
                    notCancelled = true;
                } else {
                    notCancelled = false;
                }
                int stepIsOrdered;
                if (step == 0) {
                    stepIsOrdered = 1;
                } else {
                    stepIsOrdered = 0;
                }
                if (step == 2) {
                    stepIsDelivering = 1;
                } else {
                    stepIsDelivering = 0;
                }
                if (step == 4) {
                    cancelled = true;
                } else {
                    cancelled = false;
                }
                if (step == 1) {
                    stepIsProcessed = 1;
                } else {
                    stepIsProcessed = 0;
                }
                // These branch bits feed the recheck block. 0x8000000 (not delivered), 0x8000 (not
                // delivering) and 0x2000 (not processed) each allow a reached test of the form
                // step > n later.
                if (stepMask != 0L) {
                    long updatedFlags;
                    long extraFlag;
                    if (stepIsDelivered != 0) {
                        updatedFlags = dirtyFlags | 0x10000000L;
                        extraFlag = 4294967296L;
                    } else {
                        updatedFlags = dirtyFlags | 0x8000000L;
                        extraFlag = 2147483648L;
                    }
                    dirtyFlags = updatedFlags | extraFlag;
                }
                if ((dirtyFlags & 0x1a00L) != 0L) {
                    dirtyFlags |= stepIsOrdered != 0 ? 67108864L : 33554432L;
                }
                if ((dirtyFlags & 0x1a00L) != 0L) {
                    long updatedFlags;
                    long extraFlag;
                    if (stepIsDelivering != 0) {
                        updatedFlags = dirtyFlags | 0x10000L;
                        extraFlag = 68719476736L;
                    } else {
                        updatedFlags = dirtyFlags | 0x8000L;
                        extraFlag = 34359738368L;
                    }
                    dirtyFlags = updatedFlags | extraFlag;
                }
                if ((dirtyFlags & 0x1a00L) != 0L) {
                    dirtyFlags |= cancelled ? 274877906944L : 137438953472L;
                }
                if ((dirtyFlags & 0x1a00L) != 0L) {
                    long updatedFlags;
                    long extraFlag;
                    if (stepIsProcessed != 0) {
                        updatedFlags = dirtyFlags | 0x4000L;
                        extraFlag = 1099511627776L;
                    } else {
                        updatedFlags = dirtyFlags | 0x2000L;
                        extraFlag = 549755813888L;
                    }
                    dirtyFlags = updatedFlags | extraFlag;
                }
                // The delivered icon always gets a background: one drawable when step is 3 and
                // another otherwise. The other three icons get the same current-step drawable only
                // when they are the current step, and null otherwise.
                int backgroundRes = 2131231023;
                Context context;
                if (stepIsDelivered != 0) {
                    context = deliveredIcon.getContext();
                } else {
                    context = deliveredIcon.getContext();
                    backgroundRes = 2131230839;
                }
                deliveredBackground = AppCompatResources.getDrawable(context, backgroundRes);
                if (stepIsOrdered != 0) {
                    orderedBackground = AppCompatResources.getDrawable(orderedIcon.getContext(), 2131231023);
                } else {
                    orderedBackground = null;
                }
                deliveringBackground = stepIsDelivering != 0 ? AppCompatResources.getDrawable(deliveringIcon.getContext(), 2131231023) : null;
                // The step line's height comes from one of two dimension resources, chosen by
                // whether the step is 4, and bindLayoutHeight applies it below.
                dimension = stepLine.getResources().getDimension(cancelled ? 2131165221 : 2131165307);
                if (stepIsProcessed != 0) {
                    processedBackground = AppCompatResources.getDrawable(processedIcon.getContext(), 2131231023);
                } else {
                    processedBackground = null;
                }
            } else {
                trackingStep = null;
                processedBackground = null;
                deliveringBackground = null;
                orderedBackground = null;
                deliveredBackground = null;
                step = 0;
                stepIsDelivering = 0;
                cancelled = false;
                stepIsProcessed = 0;
                dimension = 0.0f;
                notCancelled = false;
                stepIsDelivered = 0;
            }
            if ((dirtyFlags & 0x1c00L) != 0L) {
                ObservableField<String> field;
                if (viewModel != null) {
                    field = viewModel.processedDate;
                } else {
                    field = null;
                }
                updateRegistration(10, field);
                if (field != null) {
                    processedDate = field.get();
                } else {
                    processedDate = null;
                }
                // The same null-counts-as-present rule as the other date flags applies here.
                hasProcessedDate = !(processedDate != null ? processedDate.isEmpty() : false);
            } else {
                hasProcessedDate = false;
                processedDate = null;
            }
        } else {
            // Nothing relevant is pending, so all values stay at defaults and no view is touched
            // below.
            scheduleDate = null;
            deliveredBackground = null;
            deliveringDate = null;
            processedBackground = null;
            cancelledDate = null;
            deliveringBackground = null;
            orderNumber = null;
            address = null;
            orderedBackground = null;
            deliveredDate = null;
            orderedDate = null;
            trackingStep = null;
            processedDate = null;
            orderDate = null;
            timeSlot = null;
            dimension = 0.0f;
            hasOrderedDate = false;
            stepIsDelivering = 0;
            stepIsProcessed = 0;
            step = 0;
            cancelled = false;
            hasProcessedDate = false;
            hasDeliveringDate = false;
            hasCancelledDate = false;
            hasDeliveredDate = false;
            notCancelled = false;
            stepIsDelivered = 0;
        }
        int processedReached;
        int deliveringReached;
        int deliveredReached;
        // Re-reads the step when a date or a not-reached branch bit asks for it. For example, if
        // only deliveredDate changed (flags 0x1), stepMask is zero and notCancelled defaulted to
        // false. A non-empty date sets 0x1000000, and this block recomputes notCancelled from the
        // current step, so showDeliveredDate follows the real step.
        if ((dirtyFlags & 0x950a000L) != 0L) {
            if (viewModel != null) {
                trackingStep = viewModel.trackingStep;
            }
            updateRegistration(9, trackingStep);
            if (trackingStep != null) {
                step = trackingStep.get();
            }
            // 0x1100000 means the delivered or the delivering date is present.
            if ((dirtyFlags & 0x1100000L) != 0L) {
                notCancelled = step != 4;
            }
            // Reached means past that step. With step 2, processedReached = 2 > 1 = 1 and
            // deliveredReached = 2 > 3 = 0. With step 4 all three tests pass, though the delivered
            // and delivering icons are hidden then.
            deliveredReached = (dirtyFlags & 0x8000000L) != 0L && step > 3 ? 1 : 0;
            processedReached = (dirtyFlags & 0x2000L) != 0L && step > 1 ? 1 : 0;
            if ((dirtyFlags & 0x400000L) != 0L) {
                if (step == 4) {
                    cancelled = true;
                } else {
                    cancelled = false;
                }
                if ((dirtyFlags & 0x1a00L) != 0L) {
                    dirtyFlags |= cancelled ? 274877906944L : 137438953472L;
                }
            }
            deliveringReached = (dirtyFlags & 0x8000L) != 0L && step > 2 ? 1 : 0;
        } else {
            deliveringReached = 0;
            deliveredReached = 0;
            processedReached = 0;
        }
        // The current step also counts as reached. With step 2, stepIsDelivering forces
        // deliveringReached to 1, so the processed and delivering icons get the reached image and
        // the delivered icon gets the other one.
        long stepMask = dirtyFlags & 0x1a00L;
        Drawable deliveredImage;
        Drawable deliveringImage;
        Drawable processedImage;
        if (stepMask != 0L) {
            if (stepIsProcessed != 0) {
                processedReached = 1;
            }
            if (stepIsDelivering != 0) {
                deliveringReached = 1;
            }
            if (stepIsDelivered != 0) {
                deliveredReached = 1;
            }
            if (stepMask != 0L) {
                dirtyFlags |= processedReached != 0 ? 1073741824L : 536870912L;
            }
            if ((dirtyFlags & 0x1a00L) != 0L) {
                dirtyFlags |= deliveringReached != 0 ? 17179869184L : 8589934592L;
            }
            if ((dirtyFlags & 0x1a00L) != 0L) {
                dirtyFlags |= deliveredReached != 0 ? 262144L : 131072L;
            }
            if (processedReached != 0) {
                processedImage = AppCompatResources.getDrawable(processedIcon.getContext(), 2131230838);
            } else {
                processedImage = AppCompatResources.getDrawable(processedIcon.getContext(), 2131230840);
            }
            if (deliveringReached != 0) {
                deliveringImage = AppCompatResources.getDrawable(deliveringIcon.getContext(), 2131230838);
            } else {
                deliveringImage = AppCompatResources.getDrawable(deliveringIcon.getContext(), 2131230840);
            }
            if (deliveredReached != 0) {
                deliveredImage = AppCompatResources.getDrawable(deliveredIcon.getContext(), 2131230838);
            } else {
                deliveredImage = AppCompatResources.getDrawable(deliveredIcon.getContext(), 2131230840);
            }
        } else {
            deliveringImage = null;
            processedImage = null;
            deliveredImage = null;
        }
        long deliveringDateMask = dirtyFlags & 0x1b00L;
        boolean showDeliveringDate;
        // The delivering date shows only when it is present and the step is not 4.
        if (deliveringDateMask != 0L) {
            showDeliveringDate = hasDeliveringDate ? notCancelled : false;
        } else {
            showDeliveringDate = false;
        }
        long cancelledDateMask = dirtyFlags & 0x1a10L;
        boolean showCancelledDate;
        // The cancelled date is the reverse: it needs the date and step 4. With step 4 and a
        // non-empty cancelledDate, it shows while the delivered and delivering dates hide.
        if (cancelledDateMask != 0L) {
            showCancelledDate = hasCancelledDate ? cancelled : false;
        } else {
            showCancelledDate = false;
        }
        long deliveredDateMask = dirtyFlags & 0x1a01L;
        boolean showDeliveredDate;
        if (deliveredDateMask != 0L) {
            showDeliveredDate = hasDeliveredDate ? notCancelled : false;
        } else {
            showDeliveredDate = false;
        }
        // Step-driven views are written only when the step, the view model or a full rebind is
        // pending. The line height, the icon visibilities, the backgrounds and the images change
        // together, so they cannot fall out of step with one another.
        if ((dirtyFlags & 0x1a00L) != 0L) {
            BindingAdapters.bindLayoutHeight(stepLine, dimension);
            BindingAdapters.bindVisibleIf(cancelledIcon, cancelled);
            BindingAdapters.bindVisibleIf(deliveredIcon, notCancelled);
            ViewBindingAdapter.setBackground(deliveredIcon, deliveredBackground);
            ImageViewBindingAdapter.setImageDrawable(deliveredIcon, deliveredImage);
            BindingAdapters.bindVisibleIf(deliveringIcon, notCancelled);
            ViewBindingAdapter.setBackground(deliveringIcon, deliveringBackground);
            ImageViewBindingAdapter.setImageDrawable(deliveringIcon, deliveringImage);
            ViewBindingAdapter.setBackground(orderedIcon, orderedBackground);
            ViewBindingAdapter.setBackground(processedIcon, processedBackground);
            ImageViewBindingAdapter.setImageDrawable(processedIcon, processedImage);
            BindingAdapters.bindVisibleIf(cancelledLabel, cancelled);
            BindingAdapters.bindVisibleIf(cancelledInfoText, cancelled);
            BindingAdapters.bindVisibleIf(this.deliveredLabel, notCancelled);
            BindingAdapters.bindVisibleIf(this.deliveredNote, notCancelled);
            BindingAdapters.bindVisibleIf(this.deliveringLabel, notCancelled);
            BindingAdapters.bindVisibleIf(deliveringNote, notCancelled);
        }
        if ((dirtyFlags & 0x1880L) != 0L) {
            TextViewBindingAdapter.setText(this.addressText, address);
        }
        if (cancelledDateMask != 0L) {
            BindingAdapters.bindVisibleIf(cancelledDateText, showCancelledDate);
        }
        // Text uses the narrower mask 0x1810, so a change in step alone rewrites visibility but
        // not the cancelled date's text.
        if ((dirtyFlags & 0x1810L) != 0L) {
            TextViewBindingAdapter.setText(cancelledDateText, cancelledDate);
        }
        if (deliveredDateMask != 0L) {
            BindingAdapters.bindVisibleIf(this.deliveredDateText, showDeliveredDate);
        }
        if ((dirtyFlags & 0x1801L) != 0L) {
            TextViewBindingAdapter.setText(this.deliveredDateText, deliveredDate);
        }
        if (deliveringDateMask != 0L) {
            BindingAdapters.bindVisibleIf(deliveringDateText, showDeliveringDate);
        }
        if ((dirtyFlags & 0x1900L) != 0L) {
            TextViewBindingAdapter.setText(deliveringDateText, deliveringDate);
        }
        if ((dirtyFlags & 0x1804L) != 0L) {
            TextViewBindingAdapter.setText(scheduleDateText, scheduleDate);
        }
        if ((dirtyFlags & 0x1802L) != 0L) {
            TextViewBindingAdapter.setText(orderNumberText, orderNumber);
        }
        // The ordered date's row hides only when orderedDate is empty.
        if ((dirtyFlags & 0x1820L) != 0L) {
            BindingAdapters.bindVisibleIf(orderedDateText, hasOrderedDate);
            TextViewBindingAdapter.setText(orderedDateText, orderedDate);
        }
        if ((dirtyFlags & 0x1840L) != 0L) {
            TextViewBindingAdapter.setText(orderDateText, orderDate);
        }
        // The processed date is shown or hidden from its own string alone, regardless of the step.
        if ((dirtyFlags & 0x1c00L) != 0L) {
            BindingAdapters.bindVisibleIf(processedDateText, hasProcessedDate);
            TextViewBindingAdapter.setText(processedDateText, processedDate);
        }
        if ((dirtyFlags & 0x1808L) != 0L) {
            TextViewBindingAdapter.setText(timeSlotText, timeSlot);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Any bit still set, including 0x1000 from invalidateAll, means a pass is owed.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the bits. 0x1000 lies in every mask, so the next pass
            // recomputes and rewrites every bound value.
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int propertyId, Object observable, int flags) {
        // Routes by registration slot. The slot numbers match the first argument of the
        // updateRegistration calls in executeBindings, not the handler names. An unknown slot
        // returns false, so no rebind is requested.
        switch (propertyId) {
            case 0: {
                return onChangeViewModelTitle((ObservableField<String>)observable, flags);
            }
            case 1: {
                return onChangeViewModelCode((ObservableField<String>)observable, flags);
            }
            case 2: {
                return onChangeViewModelDescription((ObservableField<String>)observable, flags);
            }
            case 3: {
                return onChangeViewModelDeliveryDate((ObservableField<String>)observable, flags);
            }
            case 4: {
                return onChangeViewModelEstimate((ObservableField<String>)observable, flags);
            }
            case 5: {
                return onChangeViewModelTotal((ObservableField<String>)observable, flags);
            }
            case 6: {
                return onChangeViewModelSubtitle((ObservableField<String>)observable, flags);
            }
            case 7: {
                return onChangeViewModelStatusNote((ObservableField<String>)observable, flags);
            }
            case 8: {
                return onChangeViewModelHint((ObservableField<String>)observable, flags);
            }
            case 9: {
                return onChangeViewModelProgress((ObservableInt)observable, flags);
            }
            case 10: {
                return onChangeViewModelCountdown((ObservableField<String>)observable, flags);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled;
        // Only this variable id is accepted. Any other id is reported as unhandled, so the caller
        // can tell the variable does not belong to this layout.
        if (31 == variableId) {
            setViewModel((OrderTrackingViewModel) value);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    private OrderTrackingBinding2(DataBindingComponent component, View view, Object[] views) {
        // 11 is the count of observable slots (0 to 10). Indices 23 to 32 are the views listed in
        // sViewsWithIds. The others are views carrying binding expressions, and their tags are
        // cleared below.
        super(component, view, 11, (ConstraintLayout) views[24], (View) views[6], (ImageView) views[10], (ImageView) views[9], (ImageView) views[8], (ImageView) views[5], (ImageView) views[7], (View) views[26], (View) views[28], (TextView) views[4], (TextView) views[29], (TextView) views[16], (TextView) views[22], (TextView) views[17], (TextView) views[14], (TextView) views[21], (TextView) views[15], (TextView) views[12], (TextView) views[20], (TextView) views[13], (TextView) views[2], (TextView) views[25], (TextView) views[1], (TextView) views[30], (TextView) views[18], (TextView) views[11], (TextView) views[31], (TextView) views[19], (TextView) views[32], (TextView) views[3], (TextView) views[27], (TextView) views[23]);
        // Clearing the tags removes the markers that mapBindings used to find these views, leaving
        // the tags free for other use.
        stepLine.setTag(null);
        cancelledIcon.setTag(null);
        deliveredIcon.setTag(null);
        deliveringIcon.setTag(null);
        orderedIcon.setTag(null);
        processedIcon.setTag(null);
        scrollView = (NestedScrollView) views[0];
        scrollView.setTag(null);
        addressText.setTag(null);
        cancelledLabel.setTag(null);
        cancelledDateText.setTag(null);
        cancelledInfoText.setTag(null);
        deliveredLabel.setTag(null);
        deliveredDateText.setTag(null);
        deliveredNote.setTag(null);
        deliveringLabel.setTag(null);
        deliveringDateText.setTag(null);
        deliveringNote.setTag(null);
        scheduleDateText.setTag(null);
        orderNumberText.setTag(null);
        orderedDateText.setTag(null);
        orderDateText.setTag(null);
        processedDateText.setTag(null);
        timeSlotText.setTag(null);
        // Tags the root view with this binding, so the binding can be looked up from the view
        // later.
        setRootTag(view);
        // Schedules the first full pass so every view receives its initial values.
        invalidateAll();
    }
}
