/*
 * Builds the ticket rows of the pending-payment summary, showing each Ticket's sector name,
 * quantity, type and formatted price and tax. Rows are inflated once and reused through a
 * ViewHolder kept in each row's tag.
 */
package com.prinotro.shop.waiting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.prinotro.base.util.Utils;
import com.prinotro.shop.R;
import com.prinotro.shop.payment.Ticket;

import java.util.ArrayList;

public class WaitingPaymentTicketsAdapter extends ArrayAdapter<Ticket> {

    private final Context mContext;
    private final ArrayList<Ticket> mValues;

    /**
     * Keeps the row's five TextViews in its tag so a reused row skips the findViewById lookups.
     */
    private static class ViewHolder {
        public TextView sector;
        public TextView ticketQuantity;
        public TextView ticketType;
        public TextView price;
        public TextView ticketTax;
    }

    public WaitingPaymentTicketsAdapter(Context context, ArrayList<Ticket> values) {
        super(context, R.layout.row_waiting_payment_ticket, values);
        mContext = context;
        mValues = values;
    }

    /**
     * Returns the list object given to the constructor, so its positions line up with getView's
     * position argument.
     */
    public ArrayList<Ticket> getTicketList() {
        return mValues;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Para melhor desempenho, recicla - se as views já infladas
        final int viewPosition = position;
        ViewHolder holder = null;
        // A null convertView, which WaitingPaymentActivity passes for every row, inflates a new
        // row with no parent and creates its holder; otherwise the holder is read back from the
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_waiting_payment_ticket, null);

            holder.sector = (TextView) convertView.findViewById(R.id.ticket_sector);
            holder.ticketQuantity = (TextView) convertView.findViewById(R.id.ticket_quantity);
            holder.price = (TextView) convertView.findViewById(R.id.ticket_price);
            holder.ticketType = (TextView) convertView.findViewById(R.id.ticket_name);
            holder.ticketTax = (TextView) convertView.findViewById(R.id.ticket_fare);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //Chamado sempre para mudar a quantidade e refletir os valores atuais
        final Ticket mTicket = mValues.get(viewPosition);

        String sector = mTicket.getName();
        int quantity = mTicket.getQuantity();
        String ticketType = mTicket.getType();
        // Price and tax are narrowed from double to float before formatting, so they keep only
        // float precision.
        float price = (float) mTicket.getPrice();
        float fare = (float) mTicket.getTax();

        holder.sector.setText(sector);
        holder.ticketQuantity.setText(String.valueOf(quantity));
        holder.price.setText(Utils.getFormattedCurrencyValue(price));
        holder.ticketType.setText(ticketType);
        holder.ticketTax.setText(Utils.getFormattedCurrencyValue(fare));

        return convertView;
    }
}
