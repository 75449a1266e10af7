/*
 * Keeps a photo post draft in one PhotoListState LiveData and drives three network requests from
 * it. Most setters go through updateState, which reads the current draft, passes it to a with*
 * helper that returns a changed copy, and stores that copy. The photo methods add to or remove
 * from the lists returned by the draft's getters and then store a state. uploadPhotos,
 * fetchUploadState and submitPost read fields of the draft, call RemoteApi, and turn each Outcome
 * or thrown error into a ResponseState or FlowState carrying a SingleEvent. Name/value tags live
 * in a separate LiveData list, and all three subscriptions are collected in one
 * CompositeDisposable that onCleared disposes.
 */
package unnamed;

import org.zenvevex.gamification.appreciate.models.response.AppreciateResponseModel;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LiveData;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import androidx.lifecycle.ViewModel;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.Unit;
import org.zenvevex.gamification.addComment.models.entities.response.MyCommentResponseModel;

/**
 * Holds the draft post, tags, submit responses and upload flow. Each *Live field is the same
 * object as its MutableLiveData, exposed under the read-only type.
 */
public final class PhotoPostViewModel extends ViewModel {

    /**
     * The source of every network call here: search, fetchItem and submitForm.
     */
    public final RemoteApi repository;

    public final MutableLiveData<PhotoListState> postState;
    public final LiveData<PhotoListState> postStateLive;

    /**
     * Shared by uploadPhotos and submitPost, so an observer sees both results on one stream. Each
     * emission is a fresh ResponseState holding either a success event or an error event.
     */
    public final MutableLiveData<ResponseState> responseState;
    public final LiveData<ResponseState> responseStateLive;

    /**
     * Results of fetchUploadState. Each emission is a new FlowState carrying one loading, empty,
     * items or error event.
     */
    public final MutableLiveData<FlowState> uploadState;
    public final LiveData<FlowState> uploadStateLive;

    /**
     * addTag replaces this list with a new list instead of editing the stored one in place.
     */
    public final MutableLiveData<List<NameValuePair>> tagsState;
    public final LiveData<List<NameValuePair>> tagsStateLive;

    /**
     * Collects the subscription from each network method so that onCleared can cancel them
     * together.
     */
    public final CompositeDisposable disposables;

    public PhotoPostViewModel(RemoteApi repository) {
        this.repository = repository;

        this.postState = new MutableLiveData<>();
        this.postStateLive = this.postState;

        this.responseState = new MutableLiveData<>();
        this.responseStateLive = this.responseState;

        this.uploadState = new MutableLiveData<>();
        this.uploadStateLive = this.uploadState;

        // Starts with an empty list, so readers of tagsStateLive see a value before any addTag
        // call.
        this.tagsState = new MutableLiveData<>(new ArrayList<NameValuePair>());
        this.tagsStateLive = this.tagsState;

        this.disposables = new CompositeDisposable();

        // Seeds the draft so that getValue is non-null from the start, which updateState and the
        // with* helpers depend on. Only the picker list is supplied explicitly, from
        // defaultPickerItems.
        this.postState.setValue(new PhotoListState(
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                defaultPickerItems(),
                null,
                false,
                false,
                false,
                false,
                16127,
                null
        ));
    }

    /**
     * Two entries, the add button first and the camera second, both created with true.
     */
    public final List<PhotoItem3> defaultPickerItems() {
        return CollectionsKt.listOf(new PhotoItem3[]{PhotoItem3.createAddButton(true), PhotoItem3.createCamera(true)});
    }

    public final void setPlace(String name, String subtitle) {
        updateState(value -> withPlaceDetails(name, subtitle, value));
    }

    public final void setName(String name) {
        updateState(value -> withName(name, value));
    }

    public final void setSubtitle(String subtitle) {
        updateState(value -> withSubtitle(subtitle, value));
    }

    public final void setTitle(String title, boolean isPublic) {
        updateState(value -> withTitle(title, isPublic, value));
    }

    public final void setCount(Integer count, boolean isReady) {
        updateState(value -> withCount(count, isReady, value));
    }

    public final void setTagNames(List<String> value) {
        updateState(value2 -> withTags(value, value2));
    }

    /**
     * Null or blank text is dropped without touching the draft, so this method can never clear an
     * existing message.
     */
    public final void setMessage(String message) {
        if (message != null && !StringsKt.isBlank(message)) {
            updateState(value -> withMessage(message, value));
        }
    }

    public final void setFlagB(boolean value) {
        updateState(value2 -> withFlagB(value, value2));
    }

    public final void setEnabled(boolean value) {
        updateState(value2 -> withEnabled(value, value2));
    }

    public final void setPhotos(List<PhotoItem3> photos) {
        updateState(value -> withPhotos(photos, value));
    }

    public final void setLocation(LngLat data) {
        updateState(value -> withLocation(data, value));
    }

    public final void setFlagC(boolean value) {
        updateState(value2 -> withFlagC(value, value2));
    }

    /**
     * Returns true for a non-empty title or any selected photo. A non-zero count returns the
     * update flag rather than true. Example: no title, no photos and count 3 with isUpdate false
     * gives false, while the same draft with isUpdate true gives true. A count of 0 or null falls
     * through to false.
     */
    public final boolean hasContent() {
        PhotoListState state = postState.getValue();
        if (state == null) return false;

        CharSequence title = state.getTitle();
        if (title != null && title.length() != 0) return true;

        List<PhotoItem3> photos = state.getPhotos();
        if (!photos.isEmpty()) return true;

        Integer count = state.getCount();
        if (count != null) {
            int c = count;
            if (c != 0) return state.isUpdate();
        }

        return false;
    }

    public final PhotoListState currentState() {
        return postState.getValue();
    }

    /**
     * Removes any tags with the same name and then appends the new pair, so a non-null name keeps
     * at most one entry and the newest entry sits last. Example: [(a,1),(b,2)] followed by
     * addTag(a,3) gives [(b,2),(a,3)]. A null name removes nothing, so null-named pairs can pile
     * up.
     */
    public final void addTag(String name, String value) {
        List<NameValuePair> existing = tagsState.getValue();
        if (existing == null) existing = CollectionsKt.emptyList();

        // Works on a copy, so the stored list is left as it is and setValue receives a new list
        // object.
        ArrayList<NameValuePair> updated = new ArrayList<>(existing);
        removeTagsNamed(name, updated);
        updated.add(new NameValuePair(name, value));

        tagsState.setValue(updated);
    }

    /**
     * Edits target in place, removing each pair whose non-null name equals name.
     */
    public final void removeTagsNamed(String name, List<NameValuePair> target) {
        if (name == null) return;
        CollectionsKt.removeAll(target, value -> matchesTagName(name, value));
    }

    /**
     * Returns the value of the first pair in list order whose name matches. It returns null if
     * name is null, if no list is stored or if nothing matches.
     */
    public final String findTagValue(String name) {
        if (name == null) return null;
        List<NameValuePair> tags = tagsState.getValue();
        if (tags == null) return null;
        NameValuePair found = null;
        for (NameValuePair item : tags) {
            if (matchesTagName(name, item)) {
                found = item;
                break;
            }
        }
        if (found != null) return found.getValue();
        return null;
    }

    /**
     * A linear search on each item's content, returning the first match or null. A null id never
     * matches, because items with null content are skipped and a non-null content cannot equal
     * null.
     */
    public final PhotoItem3 findPhotoById(String id, List<? extends PhotoItem3> photos) {
        PhotoItem3 found = null;
        for (PhotoItem3 photo : photos) {
            if (matchesPhotoName(id, photo)) {
                found = photo;
                break;
            }
        }
        return found;
    }

    /**
     * Searches the list from getTags, not the selected photos, comparing each item's stored URI
     * string with uri. Returns null if there is no draft or list, or if nothing matches.
     * addPickedPhotos uses this to skip URIs it has already imported.
     */
    public final PhotoItem3 findPhotoByUri(String uri) {
        PhotoListState state = currentState();
        if (state == null) return null;
        PhotoItem3 found = null;
        List<PhotoItem3> candidates = state.getTags();
        if (candidates != null) {
            for (PhotoItem3 candidate : candidates) {
                if (candidate.getUri() != null && Intrinsics.areEqual(candidate.getUri(), uri)) {
                    found = candidate;
                    break;
                }
            }
        }
        return found;
    }

    /**
     * Removes every selected photo whose content equals id. It then stores the same state object
     * again, because LiveData setValue notifies observers even when the value is unchanged.
     */
    public final void removePhoto(String id) {
        if (id == null) return;
        PhotoListState state = postState.getValue();
        if (state == null) return;
        List<PhotoItem3> updated = state.getPhotos();
        CollectionsKt.removeAll(updated, value -> matchesPhotoName(id, value));
        postState.setValue(state);
    }

    /**
     * Looks up id first in the getTags list and then in the picker items, and appends the first
     * hit to the selected photos. An unknown id leaves everything untouched. Nothing checks
     * whether the item is already selected, so calling this again appends the item a second time.
     */
    public final void selectExistingPhoto(String id) {
        if (id == null) return;
        PhotoListState state = postState.getValue();
        if (state == null) return;
        List<PhotoItem3> updated = state.getPhotos();

        PhotoItem3 found = findPhotoById(id, state.getTags());
        if (found == null) {
            found = findPhotoById(id, state.getPickerItems());
            if (found == null) return;
        }

        updated.add(found);
        // Uses the same int argument as withPhotos, which also supplies only the photo list.
        postState.setValue(PhotoListState.copy(state, null, null, null, null, null, null, null, updated, null, null, false, false, false, false, 16255, null));
    }

    /**
     * Ignores a null or missing file. The new item gets id -1, the file's URI string and its path.
     * It goes to the front of the getTags list and to the end of the selected photos, so both
     * lists hold the same object.
     */
    public final void addCapturedPhoto(File file) {
        if (file == null) return;
        if (!file.exists()) return;
        PhotoListState state = postState.getValue();
        if (state == null) return;
        List<PhotoItem3> tags = state.getTags();
        List<PhotoItem3> photos = state.getPhotos();
        PhotoItem3 item = new PhotoItem3(-1, Uri.fromFile(file).toString(), file.getPath());
        tags.add(0, item);
        photos.add(item);
        postState.setValue(PhotoListState.copy(state, null, null, null, null, null, null, null, photos, null, tags, false, false, false, false, 15743, null));
    }

    /**
     * Copies each URI that is not already in the getTags list into destination through
     * PhotoStorage, then appends the saved item to both lists. A URI that cannot be opened is
     * logged and skipped, and a null save result is skipped. Any other exception propagates out of
     * the loop. One state is stored after the loop, so observers see a single update for the whole
     * batch.
     */
    public final void addPickedPhotos(ContentResolver resolver, File destination, List<? extends Uri> uris) {
        PhotoListState state = postState.getValue();
        if (state == null) return;
        List<PhotoItem3> tags = state.getTags();
        List<PhotoItem3> photos = state.getPhotos();

        for (Uri uri : uris) {
            try {
                String uriString = uri.toString();
                PhotoItem3 existing = findPhotoByUri(uriString);
                if (existing == null) {
                    java.io.InputStream input = resolver.openInputStream(uri);
                    File saved = PhotoStorage.saveStreamToFile(destination, input);
                    if (saved == null) continue;
                    PhotoItem3 item = new PhotoItem3(-1, uri.toString(), saved.getPath());
                    tags.add(item);
                    photos.add(item);
                }
            } catch (FileNotFoundException error) {
                error.printStackTrace();
            }
        }

        postState.setValue(PhotoListState.copy(state, null, null, null, null, null, null, null, photos, null, tags, false, false, false, false, 15743, null));
    }

    /**
     * A single ResponseState is shared by both callbacks. Whichever branch the outcome fires fills
     * in its event and publishes with postValue, which LiveData allows off the main thread.
     */
    public final void bindResponse(Outcome<AppreciateResponseModel, Throwable> outcome) {
        ResponseState state = new ResponseState();

        outcome.onSuccess(value -> postResponseSuccess(state, this, (AppreciateResponseModel) value));
        outcome.onError(value -> postResponseFailure(state, this, (Throwable) value));
    }

    public final void uploadPhotos() {
        PhotoListState state = postState.getValue();
        if (state == null) return;

        // Needs at least one photo and a non-empty poiHashId. Otherwise it returns without emitting
        // any state.
        int count = state.getPhotos().size();
        if (count == 0) return;

        String poiHashId = state.getPoiHashId();
        if (poiHashId == null || poiHashId.length() == 0) return;

        // Subscribed on the io scheduler. The success path (EarlyAppreciateHandler,
        // observeResponseFor, bindResponse) and publishEarlyAppreciateError both publish with
        // postValue, which works from that thread.
        Observable flow = repository.search(poiHashId, state.getSource(), count).subscribeOn(Schedulers.io());

        Function1 success = new EarlyAppreciateHandler(this);
        Function1 error = (Function1<Throwable, Unit>) value -> publishEarlyAppreciateError(this, value);

        // The subscription is kept in disposables so that onCleared cancels it.
        disposables.add(flow.subscribe(value -> invokeEarlyAppreciateSuccess(success, value), value -> invokeEarlyAppreciateError(error, value)));
    }

    /**
     * Loads the reader's last comment on the place. Without a poiHashId a Generic error is emitted
     * and no request is made.
     */
    public final void fetchUploadState() {
        PhotoListState state = postState.getValue();
        String poiHashId = null;
        if (state != null) {
            poiHashId = state.getPoiHashId();
        }
        if (poiHashId == null || poiHashId.length() == 0) {
            FlowState failed = new FlowState();
            failed.setErrorFlow(new SingleEvent<>(SubmitErrorKind.Generic));
            uploadState.setValue(failed);
            return;
        }

        // Emits the loading event before the request starts. The result later arrives as a
        // separate FlowState rather than as a change to this one.
        FlowState loading = new FlowState();
        loading.setLoadingFlow(new SingleEvent<>(true));
        uploadState.setValue(loading);
        // postUploadResult and postUploadFailure publish with setValue, which LiveData allows only
        // on the main thread; publishUploadError uses postValue instead.
        Observable observable = repository.fetchItem(poiHashId).subscribeOn(AndroidSchedulers.mainThread());

        Function1 success = (Function1<Outcome, Unit>) value -> observeUpload(this, value);
        Function1 failure = (Function1<Throwable, Unit>) value -> publishUploadError(this, value);

        disposables.add(observable.subscribe(value -> invokeLoadSuccess(success, value), value -> invokeLoadError(failure, value)));
    }

    /**
     * Sends a carried success value to postUploadResult and a carried error to postUploadFailure.
     */
    public static Unit observeUpload(PhotoPostViewModel self, Outcome<MyCommentResponseModel, Throwable> outcome) {
        outcome.onSuccess(value -> postUploadResult(self, (MyCommentResponseModel) value));
        outcome.onError(value -> postUploadFailure(self, (Throwable) value));
        return Unit.INSTANCE;
    }

    /**
     * A null result (no earlier comment) is reported as empty; a comment is passed on as the items.
     */
    public static final void postUploadResult(PhotoPostViewModel self, MyCommentResponseModel value) {
        FlowState flow = new FlowState();
        if (value == null) {
            flow.setEmptyFlow(new SingleEvent<>(true));
        } else {
            flow.setItemsFlow(new SingleEvent<>(value));
        }
        self.uploadState.setValue(flow);
    }

    /**
     * Carries the same payload as publishUploadError but is published with setValue, so it must
     * run on the main thread.
     */
    public static final void postUploadFailure(PhotoPostViewModel self, Throwable error) {
        FlowState flow = new FlowState();
        flow.setErrorFlow(new SingleEvent<>(ErrorMapper.fromThrowable(error)));
        self.uploadState.setValue(flow);
        error.printStackTrace();
    }

    /**
     * Sends poiHashId, count, title, the update flag and source from the current draft. Unlike
     * uploadPhotos and fetchUploadState, it does not first check for empty values.
     */
    public final void submitPost() {
        PhotoListState state = postState.getValue();
        if (state == null) return;

        Observable flow = repository.submitForm(
                state.getPoiHashId(),
                state.getCount(),
                state.getTitle(),
                state.isUpdate(),
                state.getSource()
        ).subscribeOn(AndroidSchedulers.mainThread());

        // An Outcome goes to observeSubmission and a thrown error goes to publishResponseError;
        // both write to responseState.
        Function1 success = (Function1<Outcome, Unit>) value -> observeSubmission(this, value);
        Function1 error = (Function1<Throwable, Unit>) value -> publishResponseError(this, value);

        disposables.add(flow.subscribe(value -> invokeSaveSuccess(success, value), value -> invokeSaveError(error, value)));
    }

    /**
     * Errors that arrive inside the outcome are mapped from RemoteError. Thrown errors go to
     * publishResponseError instead.
     */
    public static Unit observeSubmission(PhotoPostViewModel self, Outcome<AppreciateResponseModel, RemoteError> outcome) {
        ResponseState state = new ResponseState();
        outcome.onSuccess(value -> pushResponseSuccess(state, self, (AppreciateResponseModel) value));
        outcome.onError(value -> pushResponseFailure(state, self, (RemoteError) value));
        return Unit.INSTANCE;
    }

    /**
     * Publishes with setValue, unlike postResponseSuccess, so this path has to run on the main
     * thread.
     */
    public static final void pushResponseSuccess(ResponseState state, PhotoPostViewModel self, AppreciateResponseModel value) {
        state.setSuccess(new SingleEvent<>(value));
        self.responseState.setValue(state);
    }

    /**
     * ErrorMapper.fromResult turns the carried RemoteError into the error payload directly,
     * whereas thrown errors are wrapped in a SubmitError.
     */
    public static final void pushResponseFailure(ResponseState state, PhotoPostViewModel self, RemoteError error) {
        state.setError(new SingleEvent<>(ErrorMapper.fromResult(error)));
        self.responseState.setValue(state);
    }

    /**
     * Wraps the mapped throwable in a SubmitError, publishes it with setValue, then prints the
     * stack trace.
     */
    public static Unit publishResponseError(PhotoPostViewModel self, Throwable error) {
        ResponseState state = new ResponseState();
        state.setError(new SingleEvent<>(new SubmitError(ErrorMapper.fromThrowable(error), null, 2, null)));
        self.responseState.setValue(state);
        error.printStackTrace();
        return Unit.INSTANCE;
    }

    /**
     * Same payload as postUploadFailure but published with postValue. When several postValue calls
     * happen before the main thread runs, LiveData delivers only the last one.
     */
    public static Unit publishUploadError(PhotoPostViewModel self, Throwable error) {
        FlowState flow = new FlowState();
        flow.setErrorFlow(new SingleEvent<>(ErrorMapper.fromThrowable(error)));
        self.uploadState.postValue(flow);
        error.printStackTrace();
        return Unit.INSTANCE;
    }

    /**
     * Same SubmitError payload as publishResponseError, but published with postValue, which works
     * from the io scheduler that uploadPhotos subscribes on.
     */
    public static Unit publishEarlyAppreciateError(PhotoPostViewModel self, Throwable error) {
        ResponseState state = new ResponseState();
        state.setError(new SingleEvent<>(new SubmitError(ErrorMapper.fromThrowable(error), null, 2, null)));
        self.responseState.postValue(state);
        error.printStackTrace();
        return Unit.INSTANCE;
    }

    public static void postResponseSuccess(ResponseState state, PhotoPostViewModel self, AppreciateResponseModel value) {
        state.setSuccess(new SingleEvent<>(value));
        self.responseState.postValue(state);
    }

    /**
     * Reached through bindResponse. It posts the same SubmitError shape as
     * publishEarlyAppreciateError.
     */
    public static void postResponseFailure(ResponseState state, PhotoPostViewModel self, Throwable error) {
        error.printStackTrace();
        state.setError(new SingleEvent<>(new SubmitError(ErrorMapper.fromThrowable(error), null, 2, null)));
        self.responseState.postValue(state);
    }

    /**
     * Each with* helper returns a copy and never mutates the given state. When editing a call,
     * keep the int argument in step with the arguments around it. Here title and count are passed
     * only outside edit mode, and a new empty photo list is passed every time.
     */
    public static PhotoListState withPlaceDetails(String name, String subtitle, PhotoListState state) {
        return PhotoListState.copy(
                state,
                name,
                subtitle,
                null,
                null,
                state.isEditMode() ? null : state.getTitle(),
                !state.isEditMode() ? state.getCount() : null,
                null,
                new ArrayList<>(),
                null,
                null,
                false,
                false,
                false,
                false,
                12108,
                null
        );
    }

    /**
     * Only the name is supplied. The with* helpers differ only in which argument they fill and in
     * their int argument, so a new helper needs both chosen together.
     */
    public static PhotoListState withName(String name, PhotoListState state) {
        return PhotoListState.copy(
                state,
                name,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                false,
                false,
                false,
                16382,
                null
        );
    }

    public static PhotoListState withSubtitle(String subtitle, PhotoListState state) {
        return PhotoListState.copy(
                state,
                null,
                subtitle,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                false,
                false,
                false,
                16381,
                null
        );
    }

    /**
     * Edit mode forces the update flag to true. Example: isPublic false in edit mode gives true.
     */
    public static PhotoListState withTitle(String title, boolean isPublic, PhotoListState state) {
        return PhotoListState.copy(
                state,
                null,
                null,
                null,
                null,
                title,
                null,
                null,
                null,
                null,
                null,
                false,
                false,
                false,
                isPublic || state.isEditMode(),
                8175,
                null
        );
    }

    /**
     * Edit mode forces the update flag to true, whatever the caller passes.
     */
    public static PhotoListState withCount(Integer count, boolean isReady, PhotoListState state) {
        return PhotoListState.copy(
                state,
                null,
                null,
                null,
                null,
                null,
                count,
                null,
                null,
                null,
                null,
                false,
                false,
                false,
                isReady || state.isEditMode(),
                8159,
                null
        );
    }

    /**
     * Fills the List<String> slot of PhotoListState, which is separate from the name/value pairs
     * held in tagsState.
     */
    public static PhotoListState withTags(List<String> value, PhotoListState state) {
        return PhotoListState.copy(
                state,
                null,
                null,
                value,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                false,
                false,
                false,
                16379,
                null
        );
    }

    /**
     * setMessage calls this only with non-blank text.
     */
    public static PhotoListState withMessage(String message, PhotoListState state) {
        return PhotoListState.copy(
                state,
                null,
                null,
                null,
                null,
                null,
                null,
                message,
                null,
                null,
                null,
                false,
                false,
                false,
                false,
                16319,
                null
        );
    }

    /**
     * withFlagB, withEnabled and withFlagC each place their boolean in a different one of the four
     * boolean arguments, each with its own int argument.
     */
    public static PhotoListState withFlagB(boolean value, PhotoListState state) {
        return PhotoListState.copy(
                state,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                value,
                false,
                false,
                false,
                15359,
                null
        );
    }

    public static PhotoListState withLocation(LngLat data, PhotoListState state) {
        return PhotoListState.copy(
                state,
                null,
                null,
                null,
                data,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                false,
                false,
                false,
                16375,
                null
        );
    }

    public static PhotoListState withEnabled(boolean value, PhotoListState state) {
        return PhotoListState.copy(
                state,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                value,
                false,
                false,
                14335,
                null
        );
    }

    /**
     * A null list is replaced by a new empty list, so copy never receives null for photos from
     * here.
     */
    public static PhotoListState withPhotos(List<PhotoItem3> photos, PhotoListState state) {
        return PhotoListState.copy(
                state,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                photos != null ? photos : new ArrayList<PhotoItem3>(),
                null,
                null,
                false,
                false,
                false,
                false,
                16255,
                null
        );
    }

    public static PhotoListState withFlagC(boolean value, PhotoListState state) {
        return PhotoListState.copy(
                state,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                false,
                value,
                false,
                12287,
                null
        );
    }

    /**
     * A pair with a null name never matches, even when name is also null.
     */
    public static boolean matchesTagName(String name, NameValuePair item) {
        return item.getName() != null && Intrinsics.areEqual(item.getName(), name);
    }

    /**
     * Matches on getContent, not on the URI; null content never matches.
     */
    public static boolean matchesPhotoName(String id, PhotoItem3 item) {
        return item.getContent() != null && Intrinsics.areEqual(item.getContent(), id);
    }

    /**
     * The six invoke* wrappers only pass the Rx callback value to the stored Function1 and discard
     * its return value.
     */
    public static void invokeEarlyAppreciateSuccess(Function1 success, Object body) {
        success.invoke(body);
    }

    public static void invokeEarlyAppreciateError(Function1 error, Object body) {
        error.invoke(body);
    }

    public static void invokeLoadSuccess(Function1 success, Object body) {
        success.invoke(body);
    }

    public static void invokeLoadError(Function1 error, Object body) {
        error.invoke(body);
    }

    public static void invokeSaveSuccess(Function1 success, Object body) {
        success.invoke(body);
    }

    public static void invokeSaveError(Function1 error, Object body) {
        error.invoke(body);
    }

    /**
     * The entry point used by EarlyAppreciateHandler; it forwards the outcome unchanged to
     * bindResponse.
     */
    public static final void observeResponseFor(PhotoPostViewModel self, Outcome<AppreciateResponseModel, Throwable> outcome) {
        self.bindResponse(outcome);
    }

    /**
     * After dispose, RxJava's CompositeDisposable disposes anything added to it straight away, so
     * network calls made after clearing do not keep their subscriptions.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        if (disposables.isDisposed()) return;
        disposables.dispose();
    }

    /**
     * Reads, transforms and writes with setValue, so it must run on the main thread. The block
     * receives the current value as it is, and the with* helpers dereference it, so callers need a
     * stored draft.
     */
    public final void updateState(Function1<? super PhotoListState, PhotoListState> block) {
        PhotoListState current = currentState();
        PhotoListState updated = block.invoke(current);
        postState.setValue(updated);
    }
}
