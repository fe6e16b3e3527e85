/*
 * Value object for one consumption entry or one grouped total. Each reader fills only the fields
 * its query returns, so grouped totals keep id and packId at 0, and date holds the group key (a
 * day, month, hour or weekday number).
 */
package unnamed;

public class ConsumptionRecord {
    private long id;
    private long packId;
    private int qty;
    private double cost;
    private String date;

    public long getId() {
        return id;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setPackId(long id) {
        this.packId = id;
    }

    public int getQty() {
        return qty;
    }

    public double getCost() {
        return cost;
    }
}
