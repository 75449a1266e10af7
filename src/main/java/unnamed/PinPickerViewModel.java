package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.lifecycle.LiveData;

public final class PinPickerViewModel extends f2n {
    public final Analytics2 consentPolicy;
    public BookmarkType currentPin;
    public final Connectivity lifecycleSource;
    public final lzc<PinPickerState> mutableState;
    public final PinRepository repository;
    public final cok<PinPickerState> state;
    public xp5 subscription;

    public PinPickerViewModel(PinRepository repository, Analytics2 consentPolicy, Connectivity lifecycleSource) {
        this.repository = repository;
        this.consentPolicy = consentPolicy;
        this.lifecycleSource = lifecycleSource;
        // Until setCurrentPin is called, the current pin is PIN1.
        this.currentPin = BookmarkType.PIN1;
        // The empty Loaded state is set before load, which the constructor calls next and which
        // replaces it.
        lzc<PinPickerState> mutableStateFlow = eok.a(new PinPickerState.Loaded(CollectionsKt.emptyList()));
        this.mutableState = mutableStateFlow;
        this.state = mutableStateFlow;
        load();
    }

    public static final List load$lambda$1(Function1 tmp0, Object p0) {
        return (List) tmp0.a(p0);
    }

    // Keeps only items with a key that the policy does not already contain.
    public static final List load$lambda$2(PinPickerViewModel pinPickerViewModel, List list) {
        // Items with a null key are dropped as well.
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            String key = ((ActionItem2) obj).getKey();
            if (key != null && !pinPickerViewModel.consentPolicy.contains(key)) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    public static final List load$lambda$3(Function1 tmp0, Object p0) {
        return (List) tmp0.a(p0);
    }

    public static final List load$lambda$4(Throwable it) {
        // Any load error becomes an empty list, so the state becomes Loaded with no items, not an
        // error.
        return new ArrayList();
    }

    public static final Unit load$lambda$5(PinPickerViewModel pinPickerViewModel, List list) {
        pinPickerViewModel.mutableState.setValue(new PinPickerState.Loaded(list));
        return Unit.INSTANCE;
    }

    public static final void load$lambda$6(Function1 tmp0, Object p0) {
        tmp0.a(p0);
    }

    @Override
    public void m() {
        // Disposing here stops a pending load from writing state afterwards.
        super.m();
        xp5 disposable = this.subscription;
        if (disposable != null) {
            disposable.a();
        }
    }

    public final BookmarkType getCurrentPin() {
        return this.currentPin;
    }

    public final void setCurrentPin(BookmarkType bookmarkType) {
        this.currentPin = bookmarkType;
    }

    public final cok<PinPickerState> getState() {
        return this.state;
    }

    public final LiveData<ConfigState> getLifecycleData() {
        return this.lifecycleSource.getConfigState();
    }

    public final void load() {
        // A previous load is disposed first, so only the latest load updates the state.
        xp5 disposable = this.subscription;
        if (disposable != null) {
            disposable.a();
        }
        z8c single = this.repository.loadItems().k(yli.c());
        Function1 filter = (Function1<List, List>) list -> load$lambda$2(this, list);
        z8c filtered = single.d(value -> load$lambda$1(filter, value));
        Function1 fallback = (Function1<Throwable, List>) PinPickerViewModel::load$lambda$4;
        z8c observed = filtered.f(value -> load$lambda$3(fallback, value)).e(AndroidSchedulers.mainThread());
        Function1 update = (Function1<List, Unit>) list -> load$lambda$5(this, list);
        this.subscription = observed.g(value -> load$lambda$6(update, value));
    }
}
