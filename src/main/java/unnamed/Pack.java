/*
 * Data object for a row of the pack table, filled by PackDao.readPack. The no-argument constructor
 * defaults to 20 per pack at price 0, while the named constructor uses price 7; both start use at
 * 0.
 */
package unnamed;

public class Pack {
	private long id;
	private String name;
	private int nb;
	private double price;
	private int use;
	
	
	public Pack(){
		this.nb = 20;
		this.price = 0;
		this.use = 0;
	}
	
	public Pack(String name){
		this.name = name;
		this.nb = 20;
		this.price = 7;
		this.use = 0;
	}

	public long getId() {
		return id;
	}
	public void setPrice(double price) {
		this.price = price;
	}

	public void setNb(int nb) {
		this.nb = nb;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
	
	public void setUse(int use){
		this.use = use;
	}
	
	public int getNb() {
		return nb;
	}

	public double getPrice() {
		return price;
	}


	/**
	 * use is stored as an int and widened to double on return.
	 */
	public double getUse() {
		return use;
	}

	@Override
    public String toString() {
        return name;}}
