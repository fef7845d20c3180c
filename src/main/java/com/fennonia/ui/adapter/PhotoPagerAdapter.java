/*
 * Pages through photo URLs, one page per URL, and each page is a PhotoFragment built from its URL
 * and the shared canPrivatePhoto flag.
 */
package com.fennonia.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fennonia.ui.fragment.PhotoFragment;

import java.util.ArrayList;

public class PhotoPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<String> urlList;
    private boolean canPrivatePhoto;

    public PhotoPagerAdapter(FragmentManager fm, ArrayList<String> urlList, boolean canPrivatePhoto) {
        super(fm);
        this.urlList = urlList;
        this.canPrivatePhoto = canPrivatePhoto;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment from the URL at this position and the flag fixed in the
        // constructor.
        return PhotoFragment.newInstance(urlList.get(position), canPrivatePhoto);
    }

    @Override
    public int getCount() {
        // The page count follows the list's current size.
        return urlList.size();
    }
}
