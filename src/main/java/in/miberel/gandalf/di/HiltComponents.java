/*
 * Builds at runtime the chain of Hilt components the app's entry points ask for, each holding its
 * parent: SingletonC makes an ActivityRetainedC per retained scope, that makes an ActivityC per
 * activity, and that makes a FragmentC per fragment. ViewModels take a side path. ActivityC and
 * FragmentC hand Hilt a factory whose ViewModelCBuilder yields a ViewModelC for each ViewModel.
 * That component creates only the classes named in HILT_VIEW_MODELS, by reflection on their
 * @Inject constructors. Their arguments come from SingletonC.instanceOf, except that a
 * SavedStateHandle parameter gets the ViewModel's own handle. Fragment injection sets no fields:
 * each inject method only checks that the fragment is the one its FragmentC was built for.
 */
package in.miberel.gandalf.di;

import android.app.Activity;
import android.app.Application;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.Preconditions;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The Hilt components of the app, written by hand for the hilt-android runtime (no annotation
 * processor runs): the Application's component (SingletonC) hands each @AndroidEntryPoint activity,
 * through hilt-android's ActivityComponentManager, an ActivityC; that hands each Hilt_ fragment,
 * through FragmentComponentManager, a FragmentC, which is the injector every Hilt_ base casts to and
 * gives the fragment Hilt's ViewModel factory.
 *
 * The Application implements GeneratedComponentManager with
 * {@code new ApplicationComponentManager(() -> new HiltComponents.SingletonC(this))}; an activity
 * implements GeneratedComponentManagerHolder with {@code new ActivityComponentManager(this)} and
 * returns {@code DefaultViewModelFactories.getActivityFactory(this, super...)} as its default factory.
 */
public final class HiltComponents {
    /**
     * Never instantiated; the class only groups the nested components and the shared ViewModel
     * name set.
     */
    private HiltComponents() {
    }

    /**
     * The ViewModels that Hilt creates (Hilt's key set): those with an @Inject constructor. The
     * others are created by the default factory.
     */
    static final Set<String> HILT_VIEW_MODELS = new HashSet<>(Arrays.asList(
            "com.miberel.gandalf.ecom.home.features.tabs.completed.EcomCompletedOrdersViewModel",
            "com.miberel.gandalf.ecom.home.features.tabs.inprogress.EcomInProgressOrdersViewModel",
            "com.miberel.gandalf.ecom.home.features.tabs.rejected.EcomRejectedOrdersViewModel",
            "in.miberel.gandalf.features.supply.authentication.AuthenticationViewModel",
            "in.miberel.gandalf.features.common.help.issues.IssuesViewModel",
            "in.miberel.gandalf.features.supply.profile.ProfileViewModel"));

    /** The Application's component. */
    public static final class SingletonC implements GeneratedComponent,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
            FragmentGetContextFix.FragmentGetContextFixEntryPoint {
        /**
         * The Application passed in at construction; instanceOf returns it for requests of the
         * Application type, and lower components reach it through their parent links.
         */
        final Application application;

        public SingletonC(Application application) {
            this.application = application;
        }

        /**
         * Hilt's retained-component manager calls this to get a builder; each build() on it
         * returns a new ActivityRetainedC tied to this SingletonC.
         */
        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // A fresh anonymous builder per call, so no state is shared between retained
            // components.
            return new ActivityRetainedComponentBuilder() {
                @Override
                public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                    // The holder is accepted and not stored: no binding in these components reads
                    // it, and returning this keeps the builder chain going.
                    return this;
                }

                @Override
                public ActivityRetainedComponent build() {
                    // SingletonC.this, not the anonymous builder, is passed as the parent, so the
                    // retained component and everything below it reach the Application's bindings.
                    return new ActivityRetainedC(SingletonC.this);
                }
            };
        }

        /** No module binds @DisableFragmentGetContextFix: the flag keeps its default. */
        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            return Collections.emptySet();
        }

        /**
         * The app's singletons that @Inject constructors ask for: a class with a static
         * getInstance() keeps its one instance there (RoomDb); the Application is Hilt's own binding,
         * and the SQLite helper is the one its provider (yi.SqliteHelperProvider) holds.
         */
        Object instanceOf(Class<?> type) {
            // The checks run in order: the Application and the SQLite helper are matched by exact
            // class before the reflective fallback, so neither needs a getInstance method.
            if (type == Application.class) return application;
            // DatabaseProvider is asked on every request; nothing is cached in this component.
            if (type == in.miberel.gandalf.database.SqliteHelper.class) return in.miberel.gandalf.database.DatabaseProvider.getSqliteHelper();
            try {
                // getMethod finds only public methods, inherited ones included, and the invoke
                // below passes null as the receiver, so the type needs a public static no-argument
                // getInstance.
                Method getInstance = type.getMethod("getInstance");
                // type.cast throws ClassCastException if getInstance returns something not of the
                // requested type. For example, a request for RoomDb calls RoomDb.getInstance() and
                // returns that result as a RoomDb.
                return type.cast(getInstance.invoke(null));
            } catch (ReflectiveOperationException e) {
                // A type with neither a special case nor a public getInstance
                // (NoSuchMethodException), or whose getInstance throws
                // (InvocationTargetException), ends here with the cause attached. The ViewModel
                // creation that asked for it then fails too.
                throw new IllegalStateException("No binding for " + type.getName(), e);
            }
        }
    }

    /** Survives configuration changes with the activity's ViewModelStore. */
    public static final class ActivityRetainedC implements ActivityRetainedComponent, GeneratedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        /**
         * Parent link; ActivityC goes through it to the SingletonC when it builds ViewModel
         * factories.
         */
        final SingletonC singletonC;
        /**
         * Created once with this component, so every caller of getActivityRetainedLifecycle gets
         * the same lifecycle object.
         */
        private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

        /**
         * Built only by SingletonC's retained builder.
         */
        ActivityRetainedC(SingletonC singletonC) {
            this.singletonC = singletonC;
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // Returns the same instance on every call, so all listeners added through it share one
            // lifecycle.
            return lifecycle;
        }

        /**
         * Each call returns a fresh builder; activity(...) must be called before build(), or
         * checkNotNull throws.
         */
        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder() {
                // Set by activity(...); stays null until then.
                private Activity activity;

                @Override
                public ActivityComponentBuilder activity(Activity activity) {
                    // A null activity is rejected here, so the check in build() fails only when
                    // activity(...) was never called.
                    this.activity = Preconditions.checkNotNull(activity);
                    return this;
                }

                @Override
                public ActivityComponent build() {
                    // Every build makes a new ActivityC. All of them share this retained component
                    // as their parent, and with it the same SingletonC.
                    return new ActivityC(ActivityRetainedC.this, Preconditions.checkNotNull(activity));
                }
            };
        }
    }

    /** An activity's component: builds its fragments' components and its ViewModel factories. */
    public static final class ActivityC implements ActivityComponent, GeneratedComponent,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            DefaultViewModelFactories.ActivityEntryPoint {
        /**
         * The retained parent; getHiltInternalFactoryFactory reaches the SingletonC through it.
         */
        final ActivityRetainedC retainedC;
        final Activity activity;

        ActivityC(ActivityRetainedC retainedC, Activity activity) {
            this.retainedC = retainedC;
            this.activity = activity;
        }

        /**
         * Called when an activity asks Hilt for its default ViewModel factory, and also reached by
         * FragmentC. Each call builds a new factory-factory with a fresh ViewModelCBuilder.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // The key set tells Hilt's factory which ViewModel classes it creates. The builder
            // then gives a ViewModelC for each ViewModel Hilt creates, carrying that ViewModel's
            // SavedStateHandle.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(HILT_VIEW_MODELS,
                    new ViewModelCBuilder(retainedC.singletonC));
        }

        /**
         * Same pattern as activityComponentBuilder: a fresh builder per call, and fragment(...) is
         * required before build().
         */
        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentComponentBuilder() {
                // Set by fragment(...); stays null until then.
                private Fragment fragment;

                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    // A null fragment is rejected here, so the check in build() fails only if
                    // fragment(...) was skipped.
                    this.fragment = Preconditions.checkNotNull(fragment);
                    return this;
                }

                @Override
                public FragmentComponent build() {
                    // ActivityC.this is the parent, so each fragment's component delegates
                    // ViewModel factories to its activity's component.
                    return new FragmentC(ActivityC.this, Preconditions.checkNotNull(fragment));
                }
            };
        }
    }

    /**
     * The fragment component: the injector of every Hilt fragment, and the ViewModel factories of
     * DefaultViewModelFactories.getFragmentFactory.
     */
    public static final class FragmentC implements FragmentComponent, GeneratedComponent,
            DefaultViewModelFactories.FragmentEntryPoint,
            com.miberel.gandalf.ecom.reverse.features.exchange_fail.EcomExchangeFailedFragment_GeneratedInjector,
            com.microsoft.clarity.Af.RecipientDetailsFragment_GeneratedInjector,
            com.microsoft.clarity.Aj.AlertsFeedFragment_GeneratedInjector,
            com.microsoft.clarity.Al.MROrderPickupFragment_GeneratedInjector,
            com.microsoft.clarity.Bj.AlertFeedDetailFragment_GeneratedInjector,
            com.microsoft.clarity.Bl.RejectedMRFragment_GeneratedInjector,
            com.microsoft.clarity.Cf.SellerOTPValidationFragment_GeneratedInjector,
            com.microsoft.clarity.Cl.InsuranceFrag_GeneratedInjector,
            com.microsoft.clarity.Dg.PickupSummaryFragment_GeneratedInjector,
            com.microsoft.clarity.Dk.DepositCenterListFragment_GeneratedInjector,
            com.microsoft.clarity.Ef.SellerDeliveryScannerFragment_GeneratedInjector,
            com.microsoft.clarity.Ek.TransactionHistoryFragment_GeneratedInjector,
            com.microsoft.clarity.Fl.RiderDocumentsUploadFragment_GeneratedInjector,
            com.microsoft.clarity.Gf.SellerDeliveryManualFragment_GeneratedInjector,
            com.microsoft.clarity.Gg.UnpickAllOrdersFragment_GeneratedInjector,
            com.microsoft.clarity.Gk.CustomerChatFragment_GeneratedInjector,
            com.microsoft.clarity.Gl.OnboardingCustomPlaceFragment_GeneratedInjector,
            com.microsoft.clarity.Hf.SellerPacketScannerFragment_GeneratedInjector,
            com.microsoft.clarity.Hl.LoginFragment_GeneratedInjector,
            com.microsoft.clarity.If.ExtraPhotoFragment_GeneratedInjector,
            com.microsoft.clarity.Jj.PayoutsFragment_GeneratedInjector,
            com.microsoft.clarity.Kf.DeliverySummaryFragment_GeneratedInjector,
            com.microsoft.clarity.Kj.CurrentPayoutFrag_GeneratedInjector,
            com.microsoft.clarity.Kk.TripPickFragment_GeneratedInjector,
            com.microsoft.clarity.Kk.StoreArriveFragment_GeneratedInjector,
            com.microsoft.clarity.Kk.BarCodeScanFragment_GeneratedInjector,
            com.microsoft.clarity.Mf.EcomUndeliveredFragment_GeneratedInjector,
            com.microsoft.clarity.Mj.EarlyPayoutWithdrawalFragment_GeneratedInjector,
            com.microsoft.clarity.Pi.SetHomeLocationFragment_GeneratedInjector,
            com.microsoft.clarity.Pi.FindLocationOnMapFragment_GeneratedInjector,
            com.microsoft.clarity.Pk.POFFragment_GeneratedInjector,
            com.microsoft.clarity.Qi.BatterySettingsFragment_GeneratedInjector,
            com.microsoft.clarity.Qi.BatterySettingsManualFragment_GeneratedInjector,
            com.microsoft.clarity.Si.BarcodeScanningFragment_GeneratedInjector,
            com.microsoft.clarity.Sk.ReturnConfirmationFragment_GeneratedInjector,
            com.microsoft.clarity.Tj.DailyPayoutFrag_GeneratedInjector,
            com.microsoft.clarity.Tk.SellerReturnFragment_GeneratedInjector,
            com.microsoft.clarity.Uf.EcomScannerFragment_GeneratedInjector,
            com.microsoft.clarity.Vf.StatusSummaryFragment_GeneratedInjector,
            com.microsoft.clarity.Vk.ProofOfReturnFragment_GeneratedInjector,
            com.microsoft.clarity.Vl.OpenWebViewFragment_GeneratedInjector,
            com.microsoft.clarity.Wf.OrderValidationFragment_GeneratedInjector,
            com.microsoft.clarity.Wi.DoorstepUpiManualFrag_GeneratedInjector,
            com.microsoft.clarity.Wj.PendingPayoutFrag_GeneratedInjector,
            com.microsoft.clarity.Wk.ReturnsListFragment_GeneratedInjector,
            com.microsoft.clarity.Xl.TransactionListingFragment_GeneratedInjector,
            com.microsoft.clarity.Yj.RateCardFrag_GeneratedInjector,
            com.microsoft.clarity.Yk.OrderSupportFragment_GeneratedInjector,
            com.microsoft.clarity.Zj.TransactionHistoryFragment_GeneratedInjector,
            com.microsoft.clarity.am.InfinityFragment_GeneratedInjector,
            com.microsoft.clarity.appsettings.AppSettingsFragmentInjector,
            com.miberel.gandalf.ecom.home.features.tabs.completed.EcomCompletedOrdersFragment_GeneratedInjector,
            com.miberel.gandalf.ecom.home.features.tabs.inprogress.EcomInProgressOrdersFragment_GeneratedInjector,
            com.miberel.gandalf.ecom.home.features.tabs.rejected.EcomRejectedOrdersFragment_GeneratedInjector,
            com.microsoft.clarity.bg.EcomSortingFragment_GeneratedInjector,
            com.microsoft.clarity.cm.InventoryFragment_GeneratedInjector,
            com.microsoft.clarity.fk.AvailableSlotsFragment_GeneratedInjector,
            com.microsoft.clarity.hj.GurukulChapterListFragment_GeneratedInjector,
            com.microsoft.clarity.hm.JoiningBonusFragment_GeneratedInjector,
            com.microsoft.clarity.im.ProfileFragment_GeneratedInjector,
            com.microsoft.clarity.im.ProfilePersonalInfoFragment_GeneratedInjector,
            com.microsoft.clarity.jj.HelpFrag_GeneratedInjector,
            com.microsoft.clarity.jk.MySlotLocationFragment_GeneratedInjector,
            com.microsoft.clarity.jm.AadhaarVerificationFragment_GeneratedInjector,
            com.microsoft.clarity.kg.FlyerScannerFragment_GeneratedInjector,
            com.microsoft.clarity.kj.HelpSectionPickerFragment_GeneratedInjector,
            com.microsoft.clarity.kj.PickDateFragment_GeneratedInjector,
            com.microsoft.clarity.km.BankDetailsFragment_GeneratedInjector,
            com.microsoft.clarity.lg.ReverseOrderFragment_GeneratedInjector,
            com.microsoft.clarity.lj.IssuesFragment_GeneratedInjector,
            com.microsoft.clarity.lk.MyBookedSlotsFragment_GeneratedInjector,
            com.microsoft.clarity.ll.UnifiedPaymentFrag_GeneratedInjector,
            com.microsoft.clarity.lm.MyDocumentFragment_GeneratedInjector,
            com.microsoft.clarity.mediasync.MediaSyncFragmentInjector,
            com.microsoft.clarity.mg.RevOtpFragment_GeneratedInjector,
            com.microsoft.clarity.navdrawer.NavDrawerFragmentInjector,
            com.microsoft.clarity.nj.RainModeCaptureFrag_GeneratedInjector,
            com.microsoft.clarity.nk.SlotReportingLocationDetailsFragment_GeneratedInjector,
            com.microsoft.clarity.nm.ChangeMobileFragment_GeneratedInjector,
            com.microsoft.clarity.oj.TicketDetailFrag_GeneratedInjector,
            com.microsoft.clarity.ok.SlotVerticalDetailsFragment_GeneratedInjector,
            com.microsoft.clarity.orderhistory.OrderHistoryFragmentInjector,
            com.microsoft.clarity.payoutstructure.PayoutStructureInjector,
            com.microsoft.clarity.pg.PopFragment_GeneratedInjector,
            com.microsoft.clarity.pl.MRFragment_GeneratedInjector,
            com.microsoft.clarity.qj.HomeFragment_GeneratedInjector,
            com.microsoft.clarity.rg.QcKycFragment_GeneratedInjector,
            com.microsoft.clarity.sf.HandoverFragment_GeneratedInjector,
            com.microsoft.clarity.sg.QcOperationFragment_GeneratedInjector,
            com.microsoft.clarity.sm.ReferralSelectContactFrag_GeneratedInjector,
            com.microsoft.clarity.sm.ReferralResultFragment_GeneratedInjector,
            com.microsoft.clarity.tl.DeliveredMRFragment_GeneratedInjector,
            com.microsoft.clarity.uf.ForwardOrderFragment_GeneratedInjector,
            com.microsoft.clarity.ul.InProgressMRFrag_GeneratedInjector,
            com.microsoft.clarity.vf.FwdOtpFragment_GeneratedInjector,
            com.microsoft.clarity.vg.QCOverviewFragment_GeneratedInjector,
            com.microsoft.clarity.vk.PODFragment_GeneratedInjector,
            com.microsoft.clarity.vk.PickupFragment_GeneratedInjector,
            com.microsoft.clarity.vk.DropFragment_GeneratedInjector,
            com.microsoft.clarity.vk.OrderListFragment_GeneratedInjector,
            com.microsoft.clarity.vl.SkuListFragment_GeneratedInjector,
            com.microsoft.clarity.wl.MROrderDeliverFragment_GeneratedInjector,
            com.microsoft.clarity.wm.TncFragment_GeneratedInjector,
            com.microsoft.clarity.xf.PacketScannerFragment_GeneratedInjector,
            com.microsoft.clarity.xl.DeliveredDetailFragment_GeneratedInjector,
            com.microsoft.clarity.yf.PacketPhotoFragment_GeneratedInjector,
            com.microsoft.clarity.yg.QcPhotoFragment_GeneratedInjector,
            com.microsoft.clarity.yj.SelfieFragment_GeneratedInjector,
            com.microsoft.clarity.yj.HVSelfieFragment_GeneratedInjector,
            com.microsoft.clarity.yl.NotDeliveredFragment_GeneratedInjector,
            com.microsoft.clarity.zf.PodFragment_GeneratedInjector,
            com.microsoft.clarity.zg.SellerPickupScannerFragment_GeneratedInjector,
            com.microsoft.clarity.zl.MROrderListFrag_GeneratedInjector {
        // The activity component that built this one; requests for ViewModel factories are passed
        // up to it.
        private final ActivityC activityC;
        // The one fragment this component serves; injectMembers compares against it by identity.
        final Fragment fragment;

        // Built only by ActivityC's fragment builder, once per fragment.
        FragmentC(ActivityC activityC, Fragment fragment) {
            this.activityC = activityC;
            this.fragment = fragment;
        }

        // Fragment factories therefore come out the same way as the activity's, from the same
        // HILT_VIEW_MODELS and SingletonC, though each call builds a new one.
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Called by DefaultViewModelFactories.getFragmentFactory through the
            // FragmentEntryPoint interface.
            return activityC.getHiltInternalFactoryFactory();
        }

        /** No field of the app's fragments is @Inject-annotated: the fragment has only to belong to this component. */
        private void injectMembers(Fragment fragment) {
            // Identity, not equals: each Hilt fragment gets its own FragmentC. Passing any other
            // fragment throws IllegalStateException naming both, for example fragment B handed to
            // the component built for fragment A.
            Preconditions.checkState(fragment == this.fragment, "%s is injected by the component of %s", fragment, this.fragment);
        }

        // Each inject method from here to the end of the class does the same single identity check
        // and sets nothing. Each implements the one method its injector interface in the
        // implements list declares, so every listed fragment can cast its component to FragmentC.
        @Override
        public void injectEcomCompletedOrdersFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectEcomInProgressOrdersFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectEcomRejectedOrdersFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        // Single-letter and short method names are used as their interfaces declare them; the body
        // is the same check as the named ones.
        @Override
        public void A(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectUnifiedPaymentFrag(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void B(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void B0(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectFlyerScannerFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void C0(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void D(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectPickDateFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectTicketDetailFrag(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectDropFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectMRFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        // The fragment's concrete type is never checked here, only that it is this component's own
        // fragment.
        @Override
        public void injectInventoryFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void F0(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectSlotVerticalDetailsFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectPODFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectFwdOtpFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectInfinityFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void H1(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectDeliveredDetailFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void J1(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void K(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void K1(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectMROrderDeliverFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectIssuesFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void M(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectHelpSectionPickerFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectPopFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectEcomExchangeFailedFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void N0(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectGurukulChapterListFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectHomeFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void P(Fragment fragment) {
            injectMembers(fragment);
        }

        // injectPodFragment and injectPODFragment come from two different injector interfaces;
        // both keep the same check.
        @Override
        public void injectPodFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectProfilePersonalInfoFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectReferralResultFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectDeliveredMRFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectRainModeCaptureFrag(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectForwardOrderFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void S0(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void S1(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectHandoverFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectPacketScannerFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectReferralSelectContactFrag(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectQcKycFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void V0(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void V1(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void W(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectNotDeliveredFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectRevOtpFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void Y(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectPickupFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void a1(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectSelfieFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void b0(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectReverseOrderFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void c(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void c0(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void c1(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectEcomSortingFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void e(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectQcPhotoFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void f0(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void g(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void h(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void h0(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void i0(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void i1(Fragment fragment) {
            injectMembers(fragment);
        }

        // Injector interfaces without the _GeneratedInjector suffix are implemented the same way:
        // a check, with no field set.
        @Override
        public void injectAppSettingsFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectMediaSyncFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectNavDrawerFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectOrderHistoryFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectPayoutStructureFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectAadhaarVerificationFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void j0(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void j1(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void k(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectSlotReportingLocationDetailsFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void l(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectQCOverviewFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void l1(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectTncFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectPacketPhotoFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectQcOperationFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectInProgressMRFrag(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void o(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectOrderListFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectSellerPickupScannerFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void p(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void p1(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void q(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void q1(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectMyDocumentFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectProfileFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectHVSelfieFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectSkuListFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectAvailableSlotsFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectMyBookedSlotsFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void t1(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void u(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void u0(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectMROrderListFrag(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectChangeMobileFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectMySlotLocationFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void w0(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectHelpFrag(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void x(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectBankDetailsFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void y(Fragment fragment) {
            injectMembers(fragment);
        }

        @Override
        public void injectJoiningBonusFragment(Fragment fragment) {
            injectMembers(fragment);
        }

        // Adding a fragment means adding its injector interface to the implements list and one
        // method here that calls injectMembers.
        @Override
        public void z1(Fragment fragment) {
            injectMembers(fragment);
        }
    }

    /**
     * Collects the inputs of one ViewModelC at a time; Hilt's factory calls savedStateHandle and
     * viewModelLifecycle on it, then build, for each ViewModel it creates.
     */
    static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        /**
         * The shared parent, passed unchanged into every ViewModelC this builder makes.
         */
        private final SingletonC singletonC;
        /**
         * Replaced by each later savedStateHandle call; a ViewModelC keeps the value that was set
         * when it was built.
         */
        private SavedStateHandle savedStateHandle;

        ViewModelCBuilder(SingletonC singletonC) {
            this.singletonC = singletonC;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            // A null handle is rejected, so a SavedStateHandle constructor parameter gets a real
            // handle whenever one was set.
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            // The lifecycle is accepted and not stored: ViewModelC has no field for it, and no
            // binding here asks for it.
            return this;
        }

        @Override
        public ViewModelComponent build() {
            // Passes the current handle into a new component, so components built earlier keep
            // their own handle.
            return new ViewModelC(singletonC, savedStateHandle);
        }
    }

    /** A ViewModel's component: Hilt's map of ViewModel providers, by class name. */
    public static final class ViewModelC implements ViewModelComponent, GeneratedComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        /**
         * Both fields are fixed at construction; create reads them for every constructor argument
         * of the ViewModel.
         */
        private final SingletonC singletonC;
        private final SavedStateHandle savedStateHandle;

        ViewModelC(SingletonC singletonC, SavedStateHandle savedStateHandle) {
            this.singletonC = singletonC;
            this.savedStateHandle = savedStateHandle;
        }

        /**
         * Builds a fresh map on each call, with one lazy provider per HILT_VIEW_MODELS name. Hilt
         * looks up the requested class name and calls get, so only that one ViewModel is
         * constructed. For example, a request for ProfileViewModel calls create with its full
         * name, and no other listed class is loaded.
         */
        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            Map<String, Provider<ViewModel>> map = new HashMap<>();
            for (String name : HILT_VIEW_MODELS) {
                // The for-each variable is effectively final within each iteration, so each lambda
                // captures its own name, not the last one looped over.
                map.put(name, () -> create(name));
            }
            return map;
        }

        @Override
        public Map<String, Object> getHiltViewModelAssistedMap() {
            // An empty map: nothing is offered for assisted creation, so Hilt's lookups go through
            // the map above only.
            return Collections.emptyMap();
        }

        /** Calls the ViewModel's @Inject constructor with the bindings its parameters name. */
        private ViewModel create(String name) {
            // Class.forName and the constructor calls can throw several reflective exceptions; all
            // are caught together below.
            try {
                // getConstructors lists only public constructors, in no set order, so the @Inject
                // constructor must be public, and the first @Inject one found is used. forName
                // also runs the class's static initializers on first load.
                for (Constructor<?> constructor : Class.forName(name).getConstructors()) {
                    // javax.inject.Inject has runtime retention, so isAnnotationPresent can see
                    // it. Constructors without it are skipped, so a class with only a plain public
                    // constructor reaches the error at the end.
                    if (!constructor.isAnnotationPresent(Inject.class)) continue;
                    Class<?>[] types = constructor.getParameterTypes();
                    Object[] args = new Object[types.length];
                    for (int i = 0; i < types.length; i++) {
                        // Each parameter is filled by its type alone: a SavedStateHandle gets this
                        // component's handle, and anything else goes to SingletonC.instanceOf. For
                        // example, a constructor taking (Application, SavedStateHandle) gets the
                        // app and the handle, and a RoomDb parameter gets RoomDb.getInstance().
                        args[i] = types[i] == SavedStateHandle.class ? savedStateHandle : singletonC.instanceOf(types[i]);
                    }
                    // An exception thrown inside the constructor arrives wrapped in
                    // InvocationTargetException and lands in the catch below. An
                    // IllegalStateException from instanceOf is not reflective, so it passes out
                    // unwrapped.
                    return (ViewModel) constructor.newInstance(args);
                }
            } catch (ReflectiveOperationException e) {
                // A missing class, an inaccessible constructor, an abstract class and a throwing
                // constructor all end here with the cause kept.
                throw new IllegalStateException("Cannot create " + name, e);
            }
            // Reached only when the loop finishes without returning, that is, when no public
            // constructor carries @Inject.
            throw new IllegalStateException(name + " has no @Inject constructor");
        }
    }
}
