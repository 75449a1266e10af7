/*
 * Shows a non-cancelable dialog that offers to delete the app's map databases, and runs that
 * deletion as one shared background task that reports progress in a notification. The button
 * collects the names of the databases that exist into a flat name/number array, passes it to the
 * shared OptimizeTask instance and closes the dialog. The dialog also closes at once if that task
 * is already running. OptimizeTask adds up each database's tile row span, deletes the files, and
 * reports the result through a fixed-id notification, a toast and analytics events before dropping
 * the shared instance. Failed runs in a row are kept in a stored retry counter, and with the
 * counter starting from zero the third failure in a row clears the app's user data.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import timber.log.Timber;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import androidx.appcompat.app.AppCompatActivity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OptimizationDialogFragment extends DialogFragment {

    /**
     * Databases offered for deletion, each paired with a number. The click handler passes both as
     * strings, but doInBackground steps by two and reads only the names.
     */
    public static final List<Pair<String, Integer>> databaseEntries = Arrays.asList(
            new Pair<>("data", 0),
            new Pair<>("poi", 1),
            new Pair<>("parcel", 2),
            new Pair<>("satelliteV2", 3)
    );
    /**
     * Set in onCreateView before the content view is built, because the click handler, the running
     * check and the back handler all read it.
     */
    public AppCompatActivity activity;
    public MaterialCardView card;
    public TextView titleView, messageView;
    public MaterialButton optimizeButton;
    /**
     * Starts from the "isNight" argument and is then updated by bus events. It is also passed on
     * to StopNavigationDialog when back is pressed.
     */
    public boolean night = false;

    /**
     * Only databases whose files exist are passed on. For example, if just "data" and "poi" exist,
     * the task gets {"data","0","poi","1"}, and if none exist it gets an empty array.
     */
    private View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds9.optimizationDialog, container, false);
        card = view.findViewById(ViewIds.optimizationCard);
        titleView = view.findViewById(ViewIds.optimizationTitle);
        messageView = view.findViewById(ViewIds.optimizationMessage);
        optimizeButton = view.findViewById(ViewIds.optimizeButton);

        if (getArguments() != null) {
            night = getArguments().getBoolean("isNight");
        }
        applyNightTheme(night);
        optimizeButton.setOnClickListener(v -> {
            List<String> args = new ArrayList<>();

            for (Pair<String, Integer> entry : databaseEntries) {
                if (activity.getDatabasePath(entry.first).exists()) {
                    args.add(entry.first);
                    args.add(String.valueOf(entry.second));
                }
            }
            String[] paths = new String[args.size()];
            args.toArray(paths);
            OptimizeTask.getInstance(activity).execute(paths);
            dismiss();
        });

        // Closes the dialog straight away while a run is in progress, so this dialog never starts
        // a second run on the same task.
        if (OptimizeTask.isRunning(OptimizeTask.getInstance(activity))) {
            dismiss();
        }
        return view;
    }

    /**
     * The flag goes into the arguments so it survives fragment re-creation and is read back in
     * createContentView.
     */
    public static OptimizationDialogFragment newInstance(boolean isNight) {
        Bundle args = new Bundle();
        args.putBoolean("isNight", isNight);
        OptimizationDialogFragment fragment = new OptimizationDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Switches the card and both texts as a pair: a night background with white text, or a white
     * background with black text.
     */
    private void applyNightTheme(boolean isNight) {
        if (isNight) {
            int color = getResources().getColor(ColorIds3.nightBackground);
            card.setCardBackgroundColor(color);
            titleView.setTextColor(Color.WHITE);
            messageView.setTextColor(Color.WHITE);
        } else {
            card.setCardBackgroundColor(Color.WHITE);
            titleView.setTextColor(Color.BLACK);
            messageView.setTextColor(Color.BLACK);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The back handler does not call super, so the dialog stays open. If the activity is
        // known, a StopNavigationDialog with the same night flag is shown over it.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                if (activity != null) {
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    StopNavigationDialog dialog = StopNavigationDialog.newInstance(night);
                    dialog.show(transaction, StopNavigationDialog.class.getName());
                }
            }
        };
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // The window background is cleared so that only the card's color shows. Cancelling by
            // back or by an outside touch is turned off, so the button is the way out.
            requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            requireDialog().setCancelable(false);
            requireDialog().setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleIds.dialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (AppCompatActivity) getActivity();
        // Registered here and unregistered in onDestroy, so events keep arriving for the
        // fragment's whole life.
        EventBus.getDefault().register(this);
        return createContentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getCommand()) {
            // Command 53 carries the night flag as its first data item. Other commands are
            // ignored.
            case 53:
                night = (boolean) event.getData().get(0);
                applyNightTheme(night);
                break;
        }
    }

    /**
     * A single run deletes the listed databases. Because an AsyncTask executes only once,
     * onPostExecute clears the shared instance, and the next getInstance builds a new task.
     */
    public static class OptimizeTask extends AsyncTask<String, Float, Boolean> {
        public static OptimizeTask instance;
        public NotificationCompat.Builder builder;
        public NotificationManager notificationManager;
        public long startTime;
        public String successMessage;
        public String failureMessage;
        public String title;
        /**
         * Set in onPreExecute and again in doInBackground, and cleared only at the end of
         * onPostExecute.
         */
        public boolean running = false;
        /**
         * Sum of the row spans of all listed databases, built up in doInBackground and used as the
         * scale in onProgressUpdate.
         */
        public long totalRows = 0;
        public long lastCount = 0;
        public WeakReference<Context> contextRef;

        public OptimizeTask(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        public static boolean isRunning(OptimizeTask task) {
            return task.running;
        }

        /**
         * Works depth-first and keeps deleting the remaining children after a failure, but returns
         * false if any deletion failed. The directory entry itself is left in place, and a null
         * file counts as success.
         */
        public static boolean deleteRecursively(File file) {
            boolean isSuccess = true;
            if (file != null) {
                if (file.isDirectory()) {
                    String[] children = file.list();
                    for (int i = 0; i < children.length; i++) {
                        boolean success = deleteRecursively(new File(file, children[i]));
                        if (isSuccess) {
                            isSuccess = success;
                        }
                    }
                    return isSuccess;
                } else {
                    return file.delete();
                }
            }
            return isSuccess;
        }

        /**
         * Synchronized so that concurrent callers share one instance. Strings are reloaded from
         * each caller's context, while the weak context reference keeps the context from the call
         * that created the instance.
         */
        public synchronized static OptimizeTask getInstance(Context context) {
            if (instance == null)
                instance = new OptimizeTask(context);
            instance.loadStrings(context);
            return instance;
        }

        /**
         * Works on the parent of the given directory; for the cache directory that is the folder
         * holding it and its siblings. Every entry there except "lib" is deleted.
         */
        public final void clearAppDirectory(File directory) {
            File parent = new File(directory.getParent());
            if (parent.exists()) {
                String[] files = parent.list();
                for (String file : files) {
                    if (!file.equals("lib")) {
                        deleteRecursively(new File(parent, file));
                    }
                }
            }
        }

        @Override
        public final Boolean doInBackground(String... pair) {
            try {
                startTime = System.currentTimeMillis();
                running = true;
                // Estimates the tile row count of each database before the databases are deleted.

                for (int i = 0; i < pair.length; i += 2) {
                    totalRows += countTiles(pair[i]);
                }
                for (int i = 0; i < pair.length; i += 2) {
                    if (contextRef.get() != null) {
                        File file = contextRef.get().getDatabasePath(pair[i]);
                        if (file.exists())
                            file.delete();
                    }
                }
                // A run that gets through starts the failure count again, so only failures in a row
                // clear the app data.
                if (contextRef.get() != null)
                    Stores.retryCounter(contextRef.get()).setCount(0);

            } catch (Exception e) {
                // Counts failed attempts in a row; after repeated failures the app data is cleared.
                try {
                    if (contextRef.get() != null) {
                        RetryCounter retry = Stores.retryCounter(contextRef.get());
                        int count = retry.getCount() + 1;
                        // Uses the stored count plus this failure: stored 0 gives 1 and stored 1
                        // gives 2, and both are saved. Stored 2 gives 3, which clears the data
                        // instead of saving. If no ActivityManager is available, the directory
                        // around the cache dir is emptied.
                        if (count > 2) {
                            ActivityManager activityManager = (ActivityManager) contextRef.get().getSystemService(Context.ACTIVITY_SERVICE);
                            if (activityManager != null)
                                activityManager.clearApplicationUserData();

                            else
                                clearAppDirectory(contextRef.get().getCacheDir());

                        } else {
                            retry.setCount(count);
                        }
                    }
                } catch (Exception ex) {
                    Timber.d(ex);
                }

                Timber.d(e);
                return false;

            }
            return true;
        }

        /**
         * Gives the span of row ids, not an exact count. For example, row ids 5 to 14 give 14 - 5
         * + 1 = 10, even if some ids in between are missing. Returns 0 when the context is gone or
         * no row comes back.
         */
        public final long countTiles(String pair) {
            if (contextRef.get() != null) {
                SQLiteDatabase db = contextRef.get().openOrCreateDatabase(pair, Context.MODE_PRIVATE, null);
                try {
                    Cursor cursor = db.rawQuery("SELECT max(ROWID) - min(ROWID) + 1 FROM tiles", new String[0]);
                    try {
                        long cnt = 0;
                        if (cursor.moveToFirst())
                            cnt = cursor.getLong(0);
                        return cnt;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    db.close();
                }
            }
            return 0;
        }

        public final void loadStrings(Context context) {
            title = context.getString(StringIds.optimizationTitle);
            successMessage = context.getString(StringIds.optimizationSuccess);
            failureMessage = context.getString(StringIds.optimizationFailure);
        }

        @Override
        public void onPostExecute(Boolean result) {
            if (result) {
                if (contextRef.get() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("duration", System.currentTimeMillis() - startTime);
                    AnalyticsTracker.getInstance(contextRef.get()).trackEvent("belrotro_map_optimization_end", bundle);
                    Toaster.show(contextRef.get(), successMessage);
                }
                builder.setProgress(0, 0, false).setOngoing(false).setContentTitle(title).setContentText(successMessage);
            } else {
                if (contextRef.get() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("duration", System.currentTimeMillis() - startTime);
                    AnalyticsTracker.getInstance(contextRef.get()).trackEvent("belrotro_map_optimization_exception", bundle);
                    Toaster.show(contextRef.get(), failureMessage);
                }
                builder.setProgress(0, 0, false).setOngoing(false).setContentTitle(title).setContentText(failureMessage);
            }
            notificationManager.notify(12342, builder.build());
            instance = null;
            running = false;
        }


        @Override
        public void onProgressUpdate(Float... values) {
            // The maximum is 0 when no rows were counted. Otherwise the value is scaled to percent
            // and capped at totalRows. For example, totalRows 5000 and 0.4 give min(5000, 40.0) =
            // 40 of 100.
            builder.setProgress(totalRows == 0 ? 0 : 100, (int) Math.min(totalRows, values[0] * 100), false);
            notificationManager.notify(12342, builder.build());
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            running = true;
            AnalyticsTracker.getInstance(contextRef.get()).trackEvent("belrotro_map_optimization_start", null);
            notificationManager = ((NotificationManager) contextRef.get().getSystemService(Context.NOTIFICATION_SERVICE));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = NotificationChannelFactory.create("OptimizationChannelId",
                        "Optimization Service", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setDescription("Indicator for optimization processes");
                notificationChannel.setImportance(NotificationManager.IMPORTANCE_MIN);
                if (notificationManager != null)
                    notificationManager.createNotificationChannel(notificationChannel);
            }
            builder = new NotificationCompat.Builder(contextRef.get(), "OptimizationChannelId")
                    .setSmallIcon(ResourceIds4.notificationIcon)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentTitle(contextRef.get().getString(StringIds.optimizationRunning))
                    .setAutoCancel(false)
                    .setOngoing(true);
            // Shows an indeterminate bar under id 12342, which later progress updates and the
            // final result replace.
            builder.setProgress(100, 0, true);
            notificationManager.notify(12342, builder.build());
        }
    }
}
