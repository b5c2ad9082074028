/*
 * Provides the disclaimer fragment's view by inflating fragment_disclaimer without attaching it to
 * the container, leaving the fragment manager to add it.
 */
package com.gmail.cjpthoughts.learnlibrary;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/*
 This class displays disclaimer message
 */
public class DisclaimerFragment extends Fragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_disclaimer, container, false);
    }
}
