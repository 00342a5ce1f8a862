package com.veltavia.coreres.widgets.picture;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.utils.DoubleUtils;
import com.veltavia.coreres.CoreresTests;
import com.veltavia.coreres.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the phone's media store (Robolectric has none): the pictures and videos a test put
 * in it, ids 1, 2, ... in that order; videos last ten seconds.
 */
public class PhoneMedia extends ContentProvider {

    private static final List<File> FILES = new ArrayList<>();
    private static final List<String> TYPES = new ArrayList<>();

    /** An empty media store, which the app may read. */
    public static void open() {
        FILES.clear();
        TYPES.clear();
        Robolectric.buildContentProvider(PhoneMedia.class).create("media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // PictureSelector takes a tap within 600 ms of its last one (0 at first) for a double tap; it
        // keeps that time in a static field, which outlives a test, whose clock starts again
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static void add(File file, String mimeType) {
        FILES.add(file);
        TYPES.add(mimeType);
    }

    /** The picker screen the app opened from {@code from}, once it lists the media. */
    public static Activity picker(Activity from, Class<? extends Activity> type) {
        Intent intent = CoreresTests.nextStarted(from);
        Activity picker = Robolectric.buildActivity(type, intent).setup().get();
        CoreresTests.await(() -> picker.findViewById(R.id.btnCheck) != null);
        return picker;
    }

    /** Ticks the media at {@code positions} of the picker's list. */
    public static void tick(Activity picker, int... positions) {
        View first = picker.findViewById(R.id.btnCheck);
        while (!(first instanceof RecyclerView)) first = (View) first.getParent();
        for (int position : positions) {
            ((RecyclerView) first).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btnCheck).performClick();
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal cancel) {
        return query(uri, projection, args == null ? null : args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return query(uri, projection, sortOrder);
    }

    /** The media the Uri names, or all from the page's offset on ("... offset 60": the picker asks page by page). */
    private static Cursor query(Uri uri, String[] projection, String limit) {
        MatrixCursor cursor = new MatrixCursor(projection);
        int offset = limit != null && limit.contains("offset ") ? Integer.parseInt(limit.replaceAll(".*offset (\\d+).*", "$1")) : 0;
        String id = uri.getLastPathSegment();
        for (int i = offset; i < FILES.size(); i++) {
            if (id != null && id.matches("\\d+") && Integer.parseInt(id) != i + 1) continue;
            Object[] row = new Object[projection.length];
            for (int c = 0; c < row.length; c++) {
                switch (projection[c]) {
                    case "_id": row[c] = i + 1; break;
                    case "_data": row[c] = FILES.get(i).getPath(); break;
                    case "mime_type": row[c] = TYPES.get(i); break;
                    case "_display_name": row[c] = FILES.get(i).getName(); break;
                    case "bucket_display_name": row[c] = "Camera"; break;
                    case "_size": row[c] = FILES.get(i).length(); break;
                    case "duration": row[c] = 10_000; break;
                    default: row[c] = 1;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(FILES.get(Integer.parseInt(uri.getLastPathSegment()) - 1), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
