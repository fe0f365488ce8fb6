/*
 * A plain bean for the Item entity that Hibernate maps, with a no-argument constructor. toString
 * returns the name, so a printed list of Items shows their names.
 */
package example;

/**
 * The entity of the example and of the data-access tests.
 */
public class Item {
	private Long id;
	private String name;
	private Integer quantity;
	private String note;
	private Owner owner;

	public Item() {
	}

	/**
	 * The note stays null here, and only setNote fills it.
	 */
	public Item(Long id, String name, Integer quantity, Owner owner) {
		this.id = id;
		this.name = name;
		this.quantity = quantity;
		this.owner = owner;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public Owner getOwner() {
		return owner;
	}

	public void setOwner(Owner owner) {
		this.owner = owner;
	}

	public String toString() {
		return name;
	}
}
