/*
 * Shows a ticket's title and description taken from the launching Intent's "title" and
 * "description" string extras, and goes back through the router when the close button is tapped.
 * The close button's listener calls the router that setupPage creates.
 */
package com.prinotro.shop.ticketDescription;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.prinotro.base.shared.empty.EmptyActivity;
import com.prinotro.shop.R;

public class TicketDescriptionActivity extends EmptyActivity {

    private TicketDescriptionRouter router;
    private ImageButton mBtnClose;
    private TextView mTextTicketTitle;
    private TextView mTextTicketDescription;

    @Override
    public int getLayout() {
        return R.layout.activity_ticket_description;
    }

    @Override
    public Integer getToolbarLayout() {
        return R.id.toolbar;
    }

    @Override
    public Integer getRootLayout() {
        return R.id.root_layout;
    }

    @Override
    public void setupPage() {
        router = new TicketDescriptionRouter(this);
        mTextTicketTitle = findViewById(R.id.text_ticket_name);
        mTextTicketDescription = findViewById(R.id.text_ticket_description);

        setUpInfo();
    }

    @Override
    public void setupActions() {
        mBtnClose = findViewById(R.id.btn_close);
        mBtnClose.setOnClickListener((view) -> router.goBack());
    }

    /**
     * A missing extra makes getStringExtra return null, and that null is passed unchanged to
     * setText.
     */
    private void setUpInfo() {
        Intent i = getIntent();

        String mTicketTitle = i.getStringExtra("title");
        String mTicketDescription = i.getStringExtra("description");

        mTextTicketTitle.setText(mTicketTitle);
        mTextTicketDescription.setText(mTicketDescription);
    }
}
