/*
 * Base for screens that show one HTML asset. onCreateView inflates the page layout, and init,
 * called from BaseFragment.onViewCreated, sets the title and fills the text. Subclasses supply
 * only getTitle and getPagePath.
 */
package com.norbevan.pddkazakhstan.view.base;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevan.pddkazakhstan.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows an HTML page from the assets, rendered in a scrolling text view, under its title.
 */
public abstract class PageViewFragment extends BaseFragment
{
    private TextView pageTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // With a null root, the layout parameters of the inflated root are dropped.
        view = inflater.inflate(R.layout.page_layout, null);
        pageTextView = view.findViewById(R.id.pageTextView);
        return view;
    }

    @Override
    protected void init()
    {
        super.init();

        // The title is set before loading, so it still shows if the asset cannot be read.
        controller.getSupportActionBar().setTitle(getTitle());
        try (InputStream input = controller.getAssets().open(getPagePath()))
        {
            ByteArrayOutputStream page = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // All bytes are gathered before decoding, so a multi-byte UTF-8 character split across
            // two 4096-byte reads still decodes whole.
            for (int read; (read = input.read(buffer)) != -1; )
            {
                page.write(buffer, 0, read);
            }
            pageTextView.setText(Html.fromHtml(page.toString("UTF-8")));
        }
        catch (IOException e)
        {
            // On a missing or unreadable asset, the text view keeps its layout text and the stack
            // trace goes to the log.
            e.printStackTrace();
        }
    }

    protected abstract String getTitle();

    protected abstract String getPagePath();
}
