/*
 * Shows the confirmation screen for a purchase whose payment is still pending, built from intent
 * extras like the ones WaitingPaymentLoaderActivity sends when a payment comes back waiting.
 * onCreate turns the parcelled ticket titles into one Ticket per type, then uses
 * WaitingPaymentTicketsAdapter to build a row for each ticket with a positive quantity. It sums
 * price and fee totals, adds the interest extra, and finally records the purchase in shared
 * preferences. The other overrides only forward lifecycle events to TrackingHandler or report key
 * presses as unhandled.
 */
package com.prinotro.shop.waiting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prinotro.base.sync.response.TicketTitleData;
import com.prinotro.base.sync.response.TicketTypeData;
import com.prinotro.base.tracking.TrackingHandler;
import com.prinotro.base.util.Utils;
import com.prinotro.shop.R;
import com.prinotro.shop.payment.Ticket;

import java.util.ArrayList;

import static com.prinotro.base.helpers.ConstantsKt.PREFERENCES_FILE;
import static com.prinotro.base.helpers.preferences.ConstantsKt.PURCHASE_COUNT_PREF_KEY;
import static com.prinotro.base.helpers.preferences.ConstantsKt.SHOW_RATING_DIALOG_PREF_KEY;

public class WaitingPaymentActivity extends AppCompatActivity {

    private boolean mWillGo;
    /**
     * Interest on the payment, read from the "interest" extra with 0 as the default; it is added
     * to the amount to pay, and its row is hidden unless it is positive.
     */
    private double mInterest;
    /**
     * Holds one Ticket per TicketTypeData and is the list handed to the adapter, so indexes here
     * match the adapter's positions.
     */
    private ArrayList<Ticket> mTickets;
    private String mEventCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting_payment);

        TrackingHandler.INSTANCE.trackOnCreate(this);

        SharedPreferences prefs = getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);

        // Configurando barra superior
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.waiting_purchase_bar));

        mWillGo = getIntent().getBooleanExtra("willGo", false);
        String eventName = getIntent().getStringExtra("eventName");
        mEventCode = getIntent().getStringExtra("eventCode");
        String link = getIntent().getStringExtra("eventLink");
        int totalQuantity = getIntent().getIntExtra("totalQuantity", 0);
        double total;
        double totalFee;
        String email = prefs.getString("email", "");

        // Expects the "tickets" extra to be present, because size() is called on the result right
        // away.
        ArrayList<TicketTitleData> ticketList = getIntent().getParcelableArrayListExtra("tickets");

        mTickets = new ArrayList<>();
        // A title with N types yields N tickets that share the title's id, name, description and
        // status but take each type's count, price, tax and name; for example, one title with two
        // types gives two rows.
        for (int i = 0; i < ticketList.size(); i++) {
            TicketTitleData ttd = ticketList.get(i);
            for (int k = 0; k < ttd.getType().size(); k++) {
                TicketTypeData ttdd = ttd.getType().get(k);
                // Only the first date entry of each type is used, so every type needs at least one
                // date.
                Ticket ticket = new Ticket(String.valueOf(ttd.getId()),
                        ttd.getName(),
                        ttd.getDescription(),
                        ttdd.getCount(),
                        ttdd.getPrice().doubleValue(),
                        ttdd.getTax().doubleValue(),
                        ttdd.getName(),
                        ttdd.getDates().get(0).getDate(),
                        ttdd.getDates().get(0).getTime(),
                        0,
                        ttd.getStatus(),
                        false
                );
                mTickets.add(ticket);
            }
        }

        TextView details = (TextView) findViewById(R.id.waiting_purchase_details);
        // The waiting_purchase string is a format pattern whose placeholder receives the stored
        // email, and Html.fromHtml renders any markup it contains.
        details.setText(Html.fromHtml(String.format(getString(R.string.waiting_purchase), email)));

        mInterest = getIntent().getDoubleExtra("interest", 0);

        // Botões de "Comprar outro ingresso" e "Ver Evento"
        Button buyMore = (Button) findViewById(R.id.buy_more_button);
        buyMore.setOnClickListener(view -> finish());
        final Button showEvent = (Button) findViewById(R.id.show_event_button);
        showEvent.setOnClickListener(view -> {
            String web = "prinotro://event/" + mEventCode;
            Intent eventIp = new Intent(Intent.ACTION_VIEW);
            eventIp.setData(Uri.parse(web));
            eventIp.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            eventIp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(eventIp);
        });

        // Criando os cards dos ingressos
        WaitingPaymentTicketsAdapter adapter = new WaitingPaymentTicketsAdapter(this, mTickets);
        LinearLayout tickets = (LinearLayout) findViewById(R.id.layout_tickets);

        total = 0;
        totalFee = 0;
        // Only tickets with a positive quantity get a row and count toward the totals; for
        // example, quantities 2 and 0 at price 50 and tax 5 give total 100 and fee 10.
        for (int i = 0; i < adapter.getTicketList().size(); i++) {
            Ticket ticket = adapter.getTicketList().get(i);
            if (ticket.getQuantity() > 0) {
                // The adapter acts only as a row factory here: a null convertView forces a fresh
                // inflation for each ticket, and the row is added straight into the LinearLayout.
                View view = adapter.getView(i, null, null);
                tickets.addView(view);

                total += (ticket.getQuantity() * ticket.getPrice());
                totalFee += (ticket.getQuantity() * ticket.getTax());
            }
        }
        TextView totalPrice = (TextView) findViewById(R.id.tickets_total_price);
        totalPrice.setText(Utils.getFormattedCurrencyValue(total));

        TextView totalFeeTxt = (TextView) findViewById(R.id.tickets_total_fees);
        totalFeeTxt.setText(Utils.getFormattedCurrencyValue(totalFee));

        TextView totalInterest = (TextView) findViewById(R.id.tickets_total_interest);
        totalInterest.setText(Utils.getFormattedCurrencyValue(mInterest));

        TextView totalPay = (TextView) findViewById(R.id.tickets_total_to_pay);
        // The amount to pay is price plus fees plus interest; continuing the example with interest
        // 3.5, it shows 113.5.
        totalPay.setText(Utils.getFormattedCurrencyValue(total + totalFee + mInterest));

        // The negated comparison hides the interest row for zero, negative and NaN interest alike.
        if (!(mInterest > 0)) {
            // Esconder juros
            View interest = findViewById(R.id.layout_interest);
            interest.setVisibility(View.GONE);
        }

        // Atualizando contadores de compra e exibicao de dialog
        SharedPreferences.Editor editor = prefs.edit();
        // The stored purchase count starts from 0 when unset and is incremented, the rating-dialog
        // flag is set, and apply() writes both asynchronously.
        int count = prefs.getInt(PURCHASE_COUNT_PREF_KEY, 0);
        count++;
        editor.putInt(PURCHASE_COUNT_PREF_KEY, count);
        editor.putBoolean(SHOW_RATING_DIALOG_PREF_KEY, true);
        editor.apply();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TrackingHandler.INSTANCE.trackOnResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TrackingHandler.INSTANCE.trackOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TrackingHandler.INSTANCE.trackOnDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, so every key is reported as unhandled and the base
        // class key handling is skipped.
        return false;
    }
}
