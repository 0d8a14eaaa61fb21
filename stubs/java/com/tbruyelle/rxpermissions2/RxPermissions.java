// Stand-in for RxPermissions' com.tbruyelle.rxpermissions2.RxPermissions (library not served here): reads the real
// Android permission state; permissions not yet granted are requested through a headless fragment.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private Context context() {
        return activity != null ? activity : fragment.requireContext();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    private RxPermissionsFragment headless() {
        FragmentManager fm = activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        RxPermissionsFragment f = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (f == null) {
            f = new RxPermissionsFragment();
            fm.beginTransaction().add(f, TAG).commitNow();
        }
        return f;
    }

    /** One Permission per name, in order; granted ones at once, the rest when Android answers. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            List<Observable<Permission>> results = new ArrayList<>();
            List<String> ask = new ArrayList<>();
            RxPermissionsFragment f = null;
            for (String p : permissions) {
                // A permission is either granted or asked for; RxPermissions also reports
                // permissions revoked by policy as denied without asking, while this stub would
                // request them.
                if (isGranted(p)) {
                    results.add(Observable.just(new Permission(p, true, false)));
                    continue;
                }
                if (f == null) f = headless();
                ReplaySubject<Permission> subject = f.subjects.get(p);
                if (subject == null) {
                    subject = ReplaySubject.create();
                    f.subjects.put(p, subject);
                    ask.add(p);
                }
                results.add(subject);
            }
            if (!ask.isEmpty()) f.requestPermissions(ask.toArray(new String[0]), RxPermissionsFragment.REQUEST_CODE);
            return Observable.concat(results);
        });
    }

    /** One Permission for them all: granted when each is, with a rationale when any has one. */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return requestEach(permissions).toList().map(list -> {
            boolean granted = true, rationale = false;
            for (Permission p : list) {
                granted &= p.granted;
                rationale |= p.shouldShowRequestPermissionRationale;
            }
            return new Permission(String.join(", ", permissions), granted, rationale);
        }).toObservable();
    }

    /** True when every permission ends up granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).all(p -> p.granted).toObservable();
    }
}
