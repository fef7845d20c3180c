/* Stand-in for Matisse (com.zhihu.matisse, the modified variant the app calls), which no registry serves: the picker.
   It lists the media store's images and/or videos in a grid, lets the user pick up to maxSelectable of them (or take a
   photo / record a video), and returns the picks in the result intent that Matisse.obtain* read. */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * All matching media go into one grid, newest first, without Matisse's album chooser or preview
 * screen; a tap on a thumbnail toggles its pick, where Matisse opens its preview and picks through
 * the cell's check box.
 */
public class MatisseActivity extends Activity {
    private static final int REQUEST_CAPTURE = 1;
    private SelectionCreator spec;
    private final List<Item> items = new ArrayList<>();
    private final List<String> paths = new ArrayList<>();
    /**
     * Picks live only in this list and are not written to the saved instance state, so recreating
     * the activity keeps only spec.selItems, unlike Matisse, which restores its selection from the
     * saved state.
     */
    private final List<Integer> selected = new ArrayList<>();
    private final List<Boolean> captureCells = new ArrayList<>();
    private boolean original;
    private Button apply;
    private BaseAdapter adapter;
    private File captureFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        spec = SelectionCreator.current;
        if (spec != null && spec.themeId != 0) setTheme(spec.themeId);
        super.onCreate(savedInstanceState);
        if (spec == null) {
            finish();
            return;
        }
        setRequestedOrientation(spec.orientation);
        original = spec.originalCheck;
        boolean images = false, videos = false;
        for (MimeType type : spec.mimeTypes) {
            if (type.isVideo()) videos = true;
            else images = true;
        }
        if (spec.capture && images) captureCells.add(false);
        if (spec.shoot && videos) captureCells.add(true);
        if (!spec.showSingleMediaType) images = videos = true;
        if (spec.type == 1) videos = false;
        else if (spec.type == 2) images = false;
        query(images, videos);
        if (spec.selItems != null) {
            for (Item item : spec.selItems) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).uri.equals(item.uri) && !selected.contains(i)) selected.add(i);
                }
            }
        }
        setContentView(buildViews());
        updateSelection();
    }

    private void query(boolean images, boolean videos) {
        if (!images && !videos) return;
        String column = MediaStore.Files.FileColumns.MEDIA_TYPE;
        String image = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        String video = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        String selection = images && videos ? "(" + column + "=? OR " + column + "=?)" : column + "=?";
        String[] args = images && videos ? new String[]{image, video} : new String[]{images ? image : video};
        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE,
                MediaStore.Video.VideoColumns.DURATION, MediaStore.MediaColumns.DATA};
        Cursor c = getContentResolver().query(MediaStore.Files.getContentUri("external"), projection,
                selection + " AND " + MediaStore.MediaColumns.SIZE + ">0", args, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (c == null) return;
        try {
            while (c.moveToNext()) {
                long id = c.getLong(0);
                String mime = c.getString(1);
                boolean isVideo = mime != null && mime.startsWith("video/");
                Uri base = isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                items.add(new Item(id, mime, ContentUris.withAppendedId(base, id), c.getLong(2), c.getLong(3)));
                paths.add(c.getString(4));
            }
        } finally {
            c.close();
        }
    }

    private View buildViews() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> finish());
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (spec.originalEnable) {
            CheckBox box = new CheckBox(this);
            box.setText("Original");
            box.setChecked(original);
            box.setOnCheckedChangeListener((b, checked) -> {
                original = checked;
                if (spec.onCheckedListener != null) spec.onCheckedListener.onCheck(checked);
            });
            bar.addView(box);
        }
        apply = new Button(this);
        apply.setOnClickListener(v -> returnSelection());
        bar.addView(apply, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar);
        GridView grid = new GridView(this);
        grid.setNumColumns(spec.spanCount);
        final int cellSize = getResources().getDisplayMetrics().widthPixels / spec.spanCount;
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return captureCells.size() + items.size();
            }

            @Override
            public Object getItem(int position) {
                return position < captureCells.size() ? null : items.get(position - captureCells.size());
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout cell = new FrameLayout(MatisseActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize));
                TextView label = new TextView(MatisseActivity.this);
                label.setTextColor(Color.WHITE);
                if (position < captureCells.size()) {
                    cell.setBackgroundColor(Color.DKGRAY);
                    label.setText(captureCells.get(position) ? "Video" : "Camera");
                    cell.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
                    return cell;
                }
                int index = position - captureCells.size();
                Item item = items.get(index);
                ImageView image = new ImageView(MatisseActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(-1, -1));
                if (spec.imageEngine != null) {
                    spec.imageEngine.loadThumbnail(MatisseActivity.this, (int) (cellSize * spec.thumbnailScale), null, image, item.uri);
                }
                if (item.isVideo()) {
                    label.setText(String.format("%d:%02d", item.duration / 60000, item.duration / 1000 % 60));
                    cell.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
                }
                int order = selected.indexOf(index);
                if (order >= 0) {
                    TextView badge = new TextView(MatisseActivity.this);
                    badge.setTextColor(Color.WHITE);
                    badge.setBackgroundColor(0xFF1E8AE8);
                    badge.setText(spec.countable ? String.valueOf(order + 1) : "\u2713");
                    cell.addView(badge, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
                }
                return cell;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (position < captureCells.size()) capture(captureCells.get(position));
            else toggle(position - captureCells.size());
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    private void toggle(int index) {
        if (selected.contains(index)) {
            selected.remove(Integer.valueOf(index));
        } else {
            String refusal = refusal(items.get(index));
            if (refusal != null) {
                Toast.makeText(this, refusal, Toast.LENGTH_SHORT).show();
                return;
            }
            selected.add(index);
        }
        updateSelection();
        if (spec.onSelectedListener != null) {
            List<Uri> uris = new ArrayList<>();
            List<String> picked = new ArrayList<>();
            for (int i : selected) {
                uris.add(items.get(i).uri);
                picked.add(paths.get(i));
            }
            spec.onSelectedListener.onSelected(uris, picked);
        }
    }

    /**
     * Refusals are fixed English texts shown as toasts, where Matisse takes its messages from its
     * string resources.
     */
    private String refusal(Item item) {
        if (selected.size() >= spec.maxSelectable) return "You can pick at most " + spec.maxSelectable;
        boolean supported = false;
        for (MimeType type : spec.mimeTypes) supported |= type.toString().equals(item.mimeType);
        if (!supported) return "Unsupported file type";
        if (!selected.isEmpty() && items.get(selected.get(0)).isVideo() != item.isVideo()) {
            return "Images and videos cannot be picked together";
        }
        for (Filter filter : spec.filters) {
            IncapableCause cause = filter.check(this, item);
            if (cause != null) return cause.getMessage();
        }
        return null;
    }

    private void updateSelection() {
        adapter.notifyDataSetChanged();
        apply.setText(getString(android.R.string.ok) + " (" + selected.size() + "/" + spec.maxSelectable + ")");
        apply.setEnabled(!selected.isEmpty());
    }

    private void returnSelection() {
        ArrayList<Item> picked = new ArrayList<>();
        ArrayList<String> pickedPaths = new ArrayList<>();
        for (int i : selected) {
            Item item = items.get(i);
            // Every pick is checked against the original-size limit here, videos included, where
            // Matisse counts only images against that limit.
            if (original && item.size > spec.maxOriginalSize * 1024L * 1024L) {
                Toast.makeText(this, "Originals over " + spec.maxOriginalSize + " MB cannot be sent", Toast.LENGTH_SHORT).show();
                return;
            }
            picked.add(item);
            pickedPaths.add(paths.get(i));
        }
        finishWith(picked, pickedPaths);
    }

    private void finishWith(ArrayList<Item> picked, ArrayList<String> pickedPaths) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (Item item : picked) uris.add(item.uri);
        Intent data = new Intent()
                .putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, uris)
                .putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, pickedPaths)
                .putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_ITEM, picked)
                .putExtra(Matisse.EXTRA_RESULT_ORIGINAL_ENABLE, original);
        setResult(RESULT_OK, data);
        finish();
    }

    private void capture(boolean video) {
        if (spec.captureStrategy == null) return;
        String type = video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
        File dir = spec.captureStrategy.isPublic ? Environment.getExternalStoragePublicDirectory(type) : getExternalFilesDir(type);
        if (dir == null || !(dir.isDirectory() || dir.mkdirs())) return;
        captureFile = new File(dir, (video ? "VID_" : "IMG_") + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
        Uri uri = FileProvider.getUriForFile(this, spec.captureStrategy.authority, captureFile);
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No camera app", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The captured file is not handed to the media scanner here, unlike Matisse, so this path
        // does not add it to the media store.
        if (requestCode != REQUEST_CAPTURE || resultCode != RESULT_OK || captureFile == null || !captureFile.exists()) return;
        boolean video = captureFile.getName().endsWith(".mp4");
        Uri uri = FileProvider.getUriForFile(this, spec.captureStrategy.authority, captureFile);
        ArrayList<Item> picked = new ArrayList<>();
        picked.add(new Item(-1, video ? MimeType.MP4.toString() : MimeType.JPEG.toString(), uri, captureFile.length(), 0));
        ArrayList<String> pickedPaths = new ArrayList<>();
        pickedPaths.add(captureFile.getPath());
        finishWith(picked, pickedPaths);
    }
}
