/*
 * Restores state after the device boots. On BOOT_COMPLETED it restarts the location service,
 * rebuilds slot alarms and slot reminders from the stored booked slots, restores the bike-taxi
 * slot alarm, drops expired milk runs and re-arms the location and bike-taxi watchdog alarms.
 * AlarmManager alarms do not survive a reboot, which is why each one is set again here. The "Phone
 * Switched On" event is tracked for every broadcast, before the action is checked.
 */
package in.miberel.gandalf.utils.receivers;

import android.content.Context;
import android.content.Intent;

import com.microsoft.clarity.Em.n;
import com.microsoft.clarity.Vn.OrderScreenHelpers;
import com.microsoft.clarity.Vn.SlotTiming;
import com.microsoft.clarity.Vn.StringUtils;
import com.microsoft.clarity.Vn.CommonUtils;
import com.microsoft.clarity.Vn.LocationServiceAlarms;
import com.microsoft.clarity.Zn.DateTimeUtils;
import com.microsoft.clarity.eo.f;
import com.microsoft.clarity.ko.NotificationUtils;
import com.microsoft.clarity.no.Hilt_PhoneBootReceiver;
import analytics.Analytics;
import com.microsoft.clarity.ti.RiderPreferences;

import in.miberel.gandalf.base.BaseActivity;
import in.miberel.gandalf.features.common.slots.models.SlotData;
import in.miberel.gandalf.features.common.slots.workers.CancelPendingSlotAlarmsWorker;
import in.miberel.gandalf.features.common.slots.workers.DeleteOldSlotsDataWorker;
import in.miberel.gandalf.features.common.slots.workers.SetPendingSlotAlarmsWorker;
import in.miberel.gandalf.features.milkRun.MRUtils;
import in.miberel.gandalf.offduty.workers.OffDutyFailureProcedureWork;
import in.miberel.gandalf.services.location.service.MiberelLocationService;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PhoneBootReceiver extends Hilt_PhoneBootReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Analytics.trackEvent("Phone Switched On");
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            // Start Location Updates
            MiberelLocationService.Companion.restartService();
            rescheduleSlotAlarms(context);
            restoreBikeTaxiState(context);
            OrderScreenHelpers.m();
            // Milk runs keep no alarms; after a reboot the stored runs whose pickup has passed are dropped.
            MRUtils.removeExpiredOrders();
            LocationServiceAlarms.f(context);
            LocationServiceAlarms.e();
            com.microsoft.clarity.cn.BikeTaxiWatchdogAlarm.a.c(context);
        }
    }

    /**
     * Runs only when e() is true. If the current time is past i(), SlotTiming.i() is called;
     * otherwise the slot stored under f0() is loaded and its alarm is set again. An i() of 0 is
     * already in the past, so it takes the first branch.
     */
    public final void restoreBikeTaxiState(Context context) {
        if (RiderPreferences.B().e()) {
            if (System.currentTimeMillis() > RiderPreferences.B().i()) {
                SlotTiming.i();
            } else {
                if (RiderPreferences.B().i() != 0L) {
                    SlotData bikeTaxiSlot = BaseActivity.getBaseActivity().getSlotById(RiderPreferences.B().f0());
                    // Sets the stored bike-taxi slot's alarm again (a null slot is skipped).
                    SlotTiming.j(context, bikeTaxiSlot, true);
                }
            }
        }
    }

    /**
     * Does nothing when there are no booked slots. When Q() or I() is true, it makes the same
     * off-duty failure choice as AlarmReceiver.handleOffDutyFailure. Otherwise it cancels pending
     * slot alarms, queues old slot data for deletion and queues alarms for all booked slots again,
     * in that order, before the reminder loop.
     */
    public final void rescheduleSlotAlarms(Context context) {
        List<SlotData> slotArrayList = BaseActivity.getBaseActivity().readAllSlotData(null, "booked");
        if (slotArrayList.size() > 0) {
            if (RiderPreferences.B().Q() || RiderPreferences.B().I()) {
                if (com.microsoft.clarity.Zm.FeatureShadowConfig.a.a()) {
                    OffDutyFailureProcedureWork.Companion.enqueue(context);
                } else {
                    f.y(context, slotArrayList, 1);
                }
            } else {
                f.g();

                CancelPendingSlotAlarmsWorker.Companion.cancel(context, "", 3);

                // Old (ended) slots' data goes, as DutyObservers10Lambda and clearBookedSlots do between
                // the cancel and the re-arm.
                DeleteOldSlotsDataWorker.Companion.enqueueSlotList(context, "");

                SetPendingSlotAlarmsWorker.Companion.enqueueForStatus(context, null, "booked", false);
                for (int i = 0; i < slotArrayList.size(); i++) {
                    SlotData slotData = slotArrayList.get(i);
                    // Slots that fail the end-time check are skipped entirely.
                    if (StringUtils.i(slotData.getSlotEndTime())) {
                        long slotStartTimeInMillis = DateTimeUtils.b(slotData.getSlotStartTime(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd-MMM-yyyy hh:mm aa", true);
                        long slotEndTimeInMillis = DateTimeUtils.b(slotData.getSlotEndTime(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd-MMM-yyyy hh:mm aa", true);

                        // If slot notification not be triggered
                        if (!slotData.isSlotNotified()) {
                            com.microsoft.clarity.Yn.InAppNotificationEvent notificationEvent = new com.microsoft.clarity.Yn.InAppNotificationEvent();
                            notificationEvent.f(3);
                            notificationEvent.e(slotData);
                            // The reminder window runs from 0 to 15 * 60 * 1000 = 900000 ms before
                            // start. A start 10 min 30 s away gives minutesLeft 10, because
                            // toMinutes truncates. K() chooses between posting an in-app event and
                            // showing a system notification with the Vh text.
                            if (slotStartTimeInMillis - System.currentTimeMillis() >= 0 && slotStartTimeInMillis - System.currentTimeMillis() <= 15 * 60 * 1000) {
                                long minutesLeft = TimeUnit.MILLISECONDS.toMinutes(slotStartTimeInMillis - System.currentTimeMillis());
                                if (!RiderPreferences.B().K()) {
                                    notificationEvent.d(String.format(context.getString(n.Zh), DateTimeUtils.E(minutesLeft)));
                                    CommonUtils.B(notificationEvent);
                                } else {
                                    NotificationUtils.i(slotData, context, String.format(context.getString(n.Vh), DateTimeUtils.E(minutesLeft)), true);
                                }
                            } else if (System.currentTimeMillis() >= slotStartTimeInMillis && System.currentTimeMillis() < slotEndTimeInMillis) {
                                if (!RiderPreferences.B().K()) {
                                    notificationEvent.d(StringUtils.c(n.Sh));
                                    CommonUtils.B(notificationEvent);
                                } else {
                                    NotificationUtils.i(slotData, context, StringUtils.c(n.Sh), true);
                                }
                            }
                        }
                        // This repeats the window test above, but it also runs for slots already
                        // marked as notified.
                        if (slotStartTimeInMillis - System.currentTimeMillis() >= 0 && slotStartTimeInMillis - System.currentTimeMillis() <= 15 * 60 * 1000) {
                            // The on-duty alarm (15 minutes before start) is set again; its time has
                            // passed or is near, so it fires at once.
                            SlotTiming.j(context, slotData, true);
                        }
                    }
                }
            }
        }
    }
}
