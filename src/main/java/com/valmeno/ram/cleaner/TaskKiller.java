/*
 * Lists the device's running processes as tickable rows and stops the background processes of the
 * ticked packages. Every resume starts Task_get_all_running_apps_Main, and the kill button starts
 * Task_get_all_running_apps after its kill calls; that second task also sums cache sizes for a
 * toast. Both tasks refill the shared installed_app_list on a background thread, one row per
 * process except one excluded name, and ask for package sizes one at a time under a semaphore.
 * Their onPostExecute builds a new App_List_Adapter over that same list. Row taps, the select-all
 * image and the kill button all read or write the rows' flag_kill values.
 */
package com.valmeno.ram.cleaner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valmeno.ram.cleaner.data.Data;
import com.valmeno.ram.cleaner.data.InstalledApp;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Semaphore;

/**
 * Screen that shows the rows and reacts to taps. The adapter gets the list by reference, so a tick
 * set in a row is the same flag that select-all and the kill loop use, as long as
 * installed_app_list still points to that list.
 */
public class TaskKiller extends Activity {

    private ListView lstdata;
    private ImageButton imgbtnback;
    private TextView txtinfoname;
    private ImageView imgselectAll;
    private TextView txtKill_Selected, txtSelect_All;
    private TextView txtrunning;

    private PackageManager pm;
    private ActivityManager activityManager;

    /**
     * Replaced in onResume and again at the start of each doInBackground, on the background
     * thread. During a load this field already points to the list being filled, while the adapter
     * still holds the previous list until onPostExecute sets a new adapter.
     */
    private ArrayList<InstalledApp> installed_app_list;
    private Handler handler;
    private App_List_Adapter app_adapter;
    /**
     * Kept in fields so the progress dialogs' cancel listeners and onBackPressed can cancel the
     * running load.
     */
    private Task_get_all_running_apps_Main task_get_all_running_apps_main;
    private Task_get_all_running_apps task_get_all_running_apps;

    private ProgressDialog pDialog_get_all_running_apps_main;
    private ProgressDialog pDialog_get_all_running;

    /**
     * Scratch value written by every size callback. It first holds raw bytes, code plus data, and
     * is then divided in place into whole MB or KB for the row text.
     */
    private long codeSize = 0;
    /**
     * Running total of cache bytes. The kill handler sets it to 0, and only the second task's
     * callbacks add to it, so its toast reports that reload alone.
     */
    private long cacheSize = 0;

    /**
     * Divisors for the size text. Integer division drops the remainder: 5,500,000 bytes is over
     * 1,048,576, so it gives 5 MB, and 800,000 bytes gives 781 KB. Exactly 1,048,576 is not
     * greater, so it shows as 1024 KB.
     */
    private long kbData = 1024;
    private long mbData = 1024 * 1024;

    /**
     * Formats millisecond timestamps from PackageInfo as day/month/year with a 24-hour time, for
     * the row's date text.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
    public static Timer timer;
    public TimerTask timerTask;
    boolean rot_boolean = true;
    /**
     * True means every row is ticked. Each successful load sets it back to true, because every
     * listed row starts flagged.
     */
    private boolean selectAll = true;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only wires views and listeners. The process list is loaded in onResume, which runs after
        // onCreate and on every return to the screen.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.task_killer);

        imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
        txtinfoname = (TextView) findViewById(R.id.txtinfoname);
        // Used both to list running processes and to kill background processes.
        activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        pm = getPackageManager();

        // Requests an ad for the banner in this layout.
        AdView adView = (AdView) findViewById(R.id.ad_killer);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The back image goes through onBackPressed, so it cancels the loads and closes the dialog
        // in the same way as the system back key.
        imgbtnback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Starting with an empty list lets the select-all and kill handlers loop over zero rows if
        // they are tapped before a load finishes.
        installed_app_list = new ArrayList<>();
        lstdata = (ListView) findViewById(R.id.lstdata);

        imgselectAll = (ImageView) findViewById(R.id.imgselectAll);
        txtrunning = (TextView) findViewById(R.id.txtrunning);

        txtKill_Selected = (TextView) findViewById(R.id.txtKill_Selected);
        txtSelect_All = (TextView) findViewById(R.id.txtSelect_All);

        txtKill_Selected.setTypeface(Data.font_style(this, Data.font_COPRGTL));
        txtrunning.setTypeface(Data.font_style(this, Data.font_COPRGTL));

        txtinfoname.setTypeface(Data.font_style(this, Data.font_COPRGTL));
        txtSelect_All.setTypeface(Data.font_style(this, Data.font_COPRGTL));

        txtinfoname.setText(getString(R.string.Task_Killer));

        // Toggles all rows at once. Example: after a load, selectAll is true, so the first tap
        // makes it false, clears every flag and shows chk_off, and the next tap ticks them all
        // again.
        imgselectAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectAll) {
                    selectAll = false;
                    imgselectAll.setImageResource(R.drawable.chk_off);
                    for (int i = 0; i < installed_app_list.size(); i++) {
                        installed_app_list.get(i).setFlag_kill(false);
                    }
                } else {
                    selectAll = true;
                    for (int i = 0; i < installed_app_list.size(); i++) {
                        installed_app_list.get(i).setFlag_kill(true);
                    }
                    imgselectAll.setImageResource(R.drawable.chk_on);
                }
                // app_adapter stays null until the first non-empty load reaches onPostExecute, which
                // a cancelled load never does although its list is filled. This check avoids
                // calling it before then.
                if (app_adapter != null) {
                    app_adapter.notifyDataSetChanged();
                }
            }
        });

        // Runs the kill calls for every ticked row, then reloads the list so only what is still
        // running is shown.
        txtKill_Selected.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Walks the list in the field, which after a finished load is the same list the
                // adapter shows, so row ticks decide what is killed.
                for (int i = 0; i < installed_app_list.size(); i++) {

                    String str_processName = installed_app_list.get(i).getProcessName();
                    boolean flag_kill_data = installed_app_list.get(i).isFlag_kill();

                    // The excluded process name is skipped here as well as in the listing, so it
                    // is never passed to the kill calls. The kill calls get the package name, the
                    // process name without any ":suffix".
                    if (flag_kill_data && !str_processName.equals("com.guruinfomedia.memory.cache")) {

                        String str_packageName = installed_app_list.get(i).getPackageName();

                        try {

                            // Any exception is swallowed, so one failure doesn't stop the rest of the
                            // ticked rows.
                            activityManager.killBackgroundProcesses(str_packageName);

                            activityManager.restartPackage(str_packageName);

                        } catch (Exception e) {
                        }
                    }
                }

                // Resetting cacheSize before the reload makes the toast sum only the cache sizes
                // reported by this reload.
                pm = getPackageManager();
                cacheSize = 0;
                // A new task object is needed each time, because an AsyncTask instance can be
                // executed only once.
                task_get_all_running_apps = new Task_get_all_running_apps();
                task_get_all_running_apps.execute("Task_get_all_running_apps");
            }
        });
    }

    @Override
    protected void onResume() {
        // Starting a fresh load on each resume lists processes again when the user comes back from
        // another screen.
        super.onResume();

        installed_app_list = new ArrayList<>();

        task_get_all_running_apps_main = new Task_get_all_running_apps_Main();
        task_get_all_running_apps_main.execute("Task_get_all_running_apps_Main");
    }

    /**
     * Main load, shown on every resume. doInBackground builds one row per running process, and
     * onPostExecute shows them when there is at least one.
     */
    private class Task_get_all_running_apps_Main extends AsyncTask<String, Void, ArrayList<InstalledApp>> {
        /**
         * Count of all processes reported, the excluded one included, shown as the "Running"
         * number.
         */
        private int all_run_app_size;

        @Override
        protected void onPreExecute() {
            // The dialog can be cancelled. Its listener closes it and cancels this task with
            // interruption, and a cancelled AsyncTask skips onPostExecute, so the list on screen
            // is not rebuilt.
            pDialog_get_all_running_apps_main = ProgressDialog.show(getDialogContext(), getResources().getString(R.string.Please_wait), getResources().getString(R.string.Retrieving_data), true, true, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface pd) {
                    pDialog_get_all_running_apps_main.dismiss();
                    task_get_all_running_apps_main.cancel(true);
                }
            });
        }

        @SuppressLint("NewApi")
        @Override
        protected ArrayList<InstalledApp> doInBackground(String... params) {

            // A new list per load, so rows from a cancelled or earlier load are not mixed in.
            installed_app_list = new ArrayList<>();
            List<ActivityManager.RunningAppProcessInfo> procInfo = activityManager.getRunningAppProcesses();
            Log.e("procInfo.size()", procInfo.size() + "");
            all_run_app_size = procInfo.size();

            // One fair permit makes the size requests sequential. Each loop step takes the permit
            // before it asks for a size, and the callback, or the catch when the call can't be
            // made, gives it back.
            final Semaphore codeSizeSemaphore = new Semaphore(1, true);

            for (int i = 0; i < procInfo.size(); i++) {

                final InstalledApp inst_app_data = new InstalledApp();

                ActivityManager.RunningAppProcessInfo process = procInfo.get(i);

                String name = process.processName;

                try {
                    if (name != null) {
                        Log.e("name", name + "");
                        inst_app_data.setProcessName(process.processName);
                    } else {
                        inst_app_data.setProcessName("");
                    }
                } catch (Exception e) {
                    inst_app_data.setProcessName("");
                }
                // This call stores name as it is, so the stored process name equals processName
                // whichever branch above ran.
                inst_app_data.setProcessName(name);

                try {
                    // Text before the first ':' is the package name, so "com.example.app:remote"
                    // becomes "com.example.app", and a name without ':' stays whole. A null name
                    // throws inside split, and the catch stores the name itself.
                    String packageName = process.processName.split(":")[0];
                    if (packageName != null) {
                        Log.e("packageName", packageName + "");
                        inst_app_data.setPackageName(packageName);
                    } else {
                        inst_app_data.setPackageName(process.processName);
                    }
                } catch (Exception e) {
                    inst_app_data.setPackageName(process.processName);
                }

                try {
                    // Blocks until the previous process's size callback has released the permit.
                    codeSizeSemaphore.acquire();
                } catch (InterruptedException e) {
                    Log.e("InterruptedException", "" + e.toString());
                }

                // getPackageSizeInfo is hidden, so it is called through reflection
                try {
                    Method getPackageSizeInfo = pm.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                    // The full process name is passed as the package name to look up.
                    getPackageSizeInfo.invoke(pm, name, new IPackageStatsObserver.Stub() {
                        @Override
                        public void onGetStatsCompleted(final PackageStats pStats, final boolean succeedded) throws RemoteException {
                            // Stats arrive through a binder callback, not on the loop's thread.
                            // Releasing at the end, once the shared codeSize field is done with,
                            // lets the loop's next acquire go ahead, so only one size request is
                            // pending at a time.
                            codeSize = pStats.codeSize;
                            Log.e("codeSize", "" + codeSize);
                            codeSize = codeSize + pStats.dataSize;
                            Log.e("dataSize", pStats.dataSize + "");
                            // Example: code 3,000,000 plus data 2,500,000 is 5,500,000 bytes,
                            // which is over mbData, so the row reads "5 MB".
                            if (codeSize > mbData) {
                                codeSize = codeSize / mbData;
                                Log.e("dataSize+codeSize", codeSize + " MB");
                                inst_app_data.setSize(codeSize + " MB");
                            } else {
                                codeSize = codeSize / kbData;
                                Log.e("dataSize+codeSize", codeSize + " KB");
                                inst_app_data.setSize(codeSize + " KB");
                            }
                            codeSizeSemaphore.release();
                        }
                    });
                } catch (Exception e) {
                    Log.e("codeSize", "" + e.toString());
                    codeSizeSemaphore.release();
                    inst_app_data.setSize("0 KB");
                }

                try {
                    // The first lookup uses the full process name. A name with a ':' suffix matches
                    // no package and falls through to the install time of its package below. If
                    // both lookups fail, the time is "".
                    long updateTime = pm.getPackageInfo(process.processName, 0).lastUpdateTime;
                    inst_app_data.setUpdateTime(simpleDateFormat.format(updateTime));
                } catch (PackageManager.NameNotFoundException e) {
                    try {
                        long installTime = pm.getPackageInfo(inst_app_data.getPackageName(), 0).firstInstallTime;
                        inst_app_data.setUpdateTime(simpleDateFormat.format(installTime));
                        Log.e("installTime", simpleDateFormat.format(installTime));
                    } catch (PackageManager.NameNotFoundException e1) {
                        inst_app_data.setUpdateTime("");
                    }
                }

                // The label comes from the application info of the full process name. If that
                // lookup fails, the row shows the raw process name instead.
                try {
                    inst_app_data.setAppName(pm.getApplicationLabel(
                            pm.getApplicationInfo(process.processName, PackageManager.GET_META_DATA)).toString());
                } catch (Exception e) {
                    inst_app_data.setAppName(name);
                }

                // On failure the icon stays unset, and the adapter then shows the default android
                // icon.
                try {
                    Drawable icon = pm.getApplicationIcon(process.processName);
                    inst_app_data.setApp_icon(icon);
                } catch (PackageManager.NameNotFoundException e) {

                }

                // The excluded process gets no row. Every other process starts ticked, which
                // matches selectAll being set to true in onPostExecute.
                if (!name.equals("com.guruinfomedia.memory.cache")) {
                    inst_app_data.setFlag_kill(true);
                    installed_app_list.add(inst_app_data);
                }
            }

            try {
                // Waits for the last size callback, so its row and the cache total are complete.
                codeSizeSemaphore.acquire();
            } catch (InterruptedException e) {
                Log.e("InterruptedException", "" + e.toString());
            }
            return installed_app_list;
        }

        @Override
        protected void onPostExecute(ArrayList<InstalledApp> result) {
            // With no rows, the previous adapter, count and select-all state stay on screen, and
            // only the dialog is closed.
            if (installed_app_list.size() != 0) {

                // Example: 12 processes, one of them the excluded name, show "Running 12" above 11
                // rows.
                txtrunning.setText(getString(R.string.Running) + " " + all_run_app_size);
                selectAll = true;
                imgselectAll.setImageResource(R.drawable.chk_on);
                // A new adapter over the field's list ties row ticks to the same objects that the
                // kill loop reads.
                app_adapter = new App_List_Adapter(TaskKiller.this, installed_app_list);
                lstdata.setAdapter(app_adapter);
            }
            pDialog_get_all_running_apps_main.dismiss();
            task_get_all_running_apps_main.cancel(true);
        }
    }

    /**
     * Reload run after a kill. It repeats the main load and also adds every reported cache size to
     * cacheSize for a toast.
     */
    private class Task_get_all_running_apps extends AsyncTask<String, Void, ArrayList<InstalledApp>> {

        private int all_run_app_size;

        @Override
        protected void onPreExecute() {
            // Same cancel behaviour as the main load: cancelling closes the dialog and cancels
            // this task, so no toast or new adapter follows.
            pDialog_get_all_running = ProgressDialog.show(getDialogContext(), getResources().getString(R.string.Please_wait), getResources().getString(R.string.Retrieving_data), true, true, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface pd) {
                    pDialog_get_all_running.dismiss();
                    task_get_all_running_apps.cancel(true);
                }
            });
        }

        @SuppressLint("NewApi")
        @Override
        protected ArrayList<InstalledApp> doInBackground(String... params) {

            installed_app_list = new ArrayList<>();
            List<ActivityManager.RunningAppProcessInfo> procInfo = activityManager.getRunningAppProcesses();
            Log.e("procInfo.size()", procInfo.size() + "");
            all_run_app_size = procInfo.size();

            final Semaphore codeSizeSemaphore = new Semaphore(1, true);

            for (int i = 0; i < procInfo.size(); i++) {

                final InstalledApp inst_app_data = new InstalledApp();

                ActivityManager.RunningAppProcessInfo process = procInfo.get(i);

                String name = process.processName;

                try {
                    if (name != null) {
                        Log.e("name", name + "");
                        inst_app_data.setProcessName(process.processName);
                    } else {
                        inst_app_data.setProcessName("");
                    }
                } catch (Exception e) {
                    inst_app_data.setProcessName("");
                }
                inst_app_data.setProcessName(name);

                try {
                    String packageName = process.processName.split(":")[0];
                    if (packageName != null) {
                        Log.e("packageName", packageName + "");
                        inst_app_data.setPackageName(packageName);
                    } else {
                        inst_app_data.setPackageName(process.processName);
                    }
                } catch (Exception e) {
                    inst_app_data.setPackageName(process.processName);
                }

                try {
                    codeSizeSemaphore.acquire();
                } catch (InterruptedException e) {
                    Log.e("InterruptedException", "" + e.toString());
                }

                // getPackageSizeInfo is hidden, so it is called through reflection
                try {
                    Method getPackageSizeInfo = pm.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                    getPackageSizeInfo.invoke(pm, name, new IPackageStatsObserver.Stub() {
                        @Override
                        public void onGetStatsCompleted(final PackageStats pStats, final boolean succeedded) throws RemoteException {
                            codeSize = pStats.codeSize;
                            // Adds to the field that the kill handler reset. With sizes requested
                            // one at a time, only one callback updates it at a time.
                            cacheSize = cacheSize + pStats.cacheSize;
                            Log.e("cacheSize", cacheSize + "");
                            Log.e("codeSize", "" + codeSize);
                            codeSize = codeSize + pStats.dataSize;
                            Log.e("dataSize", pStats.dataSize + "");
                            if (codeSize > mbData) {
                                codeSize = codeSize / mbData;
                                Log.e("dataSize+codeSize", codeSize + " MB");
                                inst_app_data.setSize(codeSize + " MB");
                            } else {
                                codeSize = codeSize / kbData;
                                Log.e("dataSize+codeSize", codeSize + " KB");
                                inst_app_data.setSize(codeSize + " KB");
                            }
                            codeSizeSemaphore.release();
                        }
                    });
                } catch (Exception e) {
                    Log.e("codeSize", "" + e.toString());
                    codeSizeSemaphore.release();
                    inst_app_data.setSize("0 KB");
                }

                try {
                    // Tries the full process name first, then the install time of the package
                    // part, and leaves "" if neither is found.
                    long updateTime = pm.getPackageInfo(process.processName, 0).lastUpdateTime;
                    inst_app_data.setUpdateTime(simpleDateFormat.format(updateTime));
                } catch (PackageManager.NameNotFoundException e) {
                    try {
                        long installTime = pm.getPackageInfo(inst_app_data.getPackageName(), 0).firstInstallTime;
                        inst_app_data.setUpdateTime(simpleDateFormat.format(installTime));
                        Log.e("installTime", simpleDateFormat.format(installTime));
                    } catch (PackageManager.NameNotFoundException e1) {
                        inst_app_data.setUpdateTime("");
                    }
                }

                // Same label rule as the main load, with the label or the error also logged.
                try {
                    CharSequence c = pm.getApplicationLabel(
                            pm.getApplicationInfo(process.processName, PackageManager.GET_META_DATA));
                    Log.e("LABEL", c.toString());
                    inst_app_data.setAppName(c.toString());
                } catch (Exception e) {
                    inst_app_data.setAppName(name);
                    Log.e("LABEL", e.toString());
                }

                try {
                    Drawable icon = pm.getApplicationIcon(process.processName);
                    inst_app_data.setApp_icon(icon);
                } catch (PackageManager.NameNotFoundException e) {

                }

                // Same exclusion and starting tick as the main load.
                if (!name.equals("com.guruinfomedia.memory.cache")) {
                    inst_app_data.setFlag_kill(true);
                    installed_app_list.add(inst_app_data);
                }
            }

            try {
                // Waits for the last size callback, so its row and the cache total are complete.
                codeSizeSemaphore.acquire();
            } catch (InterruptedException e) {
                Log.e("InterruptedException", "" + e.toString());
            }
            return installed_app_list;
        }

        @Override
        protected void onPostExecute(ArrayList<InstalledApp> result) {
            if (installed_app_list.size() != 0) {

                // The cache total is formatted by Data.humanReadableByteCount and shown in the
                // middle of the screen, only when the reload found rows.
                Toast toast_mesage = Toast.makeText(getApplicationContext(), Data.humanReadableByteCount(cacheSize, true) + " " + getString(R.string.Cache) + " " + getString(R.string.released), Toast.LENGTH_SHORT);
                toast_mesage.setGravity(Gravity.CENTER, 0, 0);
                toast_mesage.show();

                // The count covers all reported processes, the excluded one included, as in the
                // main load.
                txtrunning.setText(getString(R.string.Running) + " " + all_run_app_size);
                selectAll = true;
                imgselectAll.setImageResource(R.drawable.chk_on);
                app_adapter = new App_List_Adapter(TaskKiller.this, installed_app_list);
                lstdata.setAdapter(app_adapter);
            }
            pDialog_get_all_running.dismiss();
            task_get_all_running_apps.cancel(true);
        }
    }

    /**
     * Dialogs and fonts use the parent activity when this screen is embedded in one, and this
     * activity otherwise.
     */
    private Context getDialogContext() {
        Context context;
        if (getParent() != null)
            context = getParent();
        else
            context = this;
        return context;
    }

    /**
     * Binds one row view per list entry. Rows are found by position in the list, not through
     * getItem or getItemId.
     */
    public class App_List_Adapter extends BaseAdapter {

        private ArrayList<InstalledApp> installed_app_list_adpt;
        private LayoutInflater layoutInflater;
        private Activity activity;

        /**
         * Keeps the list reference, not a copy, so ticks changed through a row are stored in the
         * objects that the activity's loops read.
         */
        public App_List_Adapter(TaskKiller task_killer, ArrayList<InstalledApp> installed_app_list) {
            installed_app_list_adpt = installed_app_list;
            activity = task_killer;
            // The inflater comes from the enclosing activity's getSystemService.
            layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return installed_app_list_adpt.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;
            // A new row view is inflated only when none is passed in for reuse. Its child views
            // are found once and kept in the tag as a ViewHolder.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = layoutInflater.inflate(R.layout.item_taskkiller, null);

                holder.llitem_task = (LinearLayout) convertView.findViewById(R.id.llitem_task);
                holder.row_txtAppName = (TextView) convertView.findViewById(R.id.row_txtAppName);
                holder.row_txtupdateTime = (TextView) convertView.findViewById(R.id.row_txtupdateTime);
                holder.row_txtCodeSize = (TextView) convertView.findViewById(R.id.row_txtCodeSize);
                holder.row_imgIcon = (ImageView) convertView.findViewById(R.id.row_imgIcon);
                holder.imgIcon_checkbox = (ImageView) convertView.findViewById(R.id.imgIcon_checkbox);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Every bind sets every field again, because a reused view still shows the values of
            // the row it held before.
            holder.row_txtAppName.setText(installed_app_list_adpt.get(position).getAppName());
            holder.row_txtupdateTime.setText(installed_app_list_adpt.get(position).getUpdateTime());
            holder.row_txtCodeSize.setText(installed_app_list_adpt.get(position).getSize());

            holder.row_txtCodeSize.setTypeface(Data.font_style(getDialogContext(), Data.font_COPRGTB));
            holder.row_txtupdateTime.setTypeface(Data.font_style(getDialogContext(), Data.font_COPRGTB));
            holder.row_txtAppName.setTypeface(Data.font_style(getDialogContext(), Data.font_COPRGTB));

            // The tick image follows the row's flag, so a redraw after select-all shows the new
            // state.
            if (installed_app_list_adpt.get(position).isFlag_kill()) {
                holder.imgIcon_checkbox.setImageResource(R.drawable.chk_on);
            } else {
                holder.imgIcon_checkbox.setImageResource(R.drawable.chk_off);
            }

            // Rows whose icon lookup failed get the default icon, so a reused view doesn't keep
            // another app's icon.
            if (installed_app_list_adpt.get(position).getApp_icon() != null)
                holder.row_imgIcon.setImageDrawable(installed_app_list_adpt.get(position).getApp_icon());
            else
                holder.row_imgIcon.setImageResource(R.drawable.android_icon);

            // The listener is set again on each bind and captures this position and holder, so a
            // reused view toggles the row it now shows. It changes the image directly, with no
            // notifyDataSetChanged.
            holder.llitem_task.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    boolean flagvalue_check = installed_app_list_adpt.get(position).isFlag_kill();
                    if (flagvalue_check) {

                        holder.imgIcon_checkbox.setImageResource(R.drawable.chk_off);
                        installed_app_list_adpt.get(position).setFlag_kill(false);

                    } else {

                        installed_app_list_adpt.get(position).setFlag_kill(true);
                        holder.imgIcon_checkbox.setImageResource(R.drawable.chk_on);
                    }

                }
            });
            return convertView;
        }

        public class ViewHolder {
            TextView row_txtupdateTime, row_txtAppName, row_txtCodeSize;
            ImageView row_imgIcon, imgIcon_checkbox;
            LinearLayout llitem_task;
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, both loads are cancelled, so their onPostExecute
        // doesn't run on a screen that is closing.
        super.onBackPressed();

        // The reload is cancelled only if it isn't already cancelled, and the field is then
        // cleared.
        if (task_get_all_running_apps != null) {
            if (!task_get_all_running_apps.isCancelled()) {
                task_get_all_running_apps.cancel(true);
                task_get_all_running_apps = null;
            }
        }

        // This field is set on every resume, so after any resume the main dialog is dismissed and
        // the main task cancelled, even when it has already finished.
        if (task_get_all_running_apps_main != null) {
            pDialog_get_all_running_apps_main.dismiss();
            task_get_all_running_apps_main.cancel(true);
        }

        // Finishes the activity, ending the screen whether or not the default back handling
        // already did.
        finish();
    }
}
