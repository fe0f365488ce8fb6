package example;

/**
 * An owner of items; items reach it through "owner.name".
 */
public class Owner {
	private Long id;
	private String name;
	/** Read by Hibernate alone, for queries through "items.quantity". */
	private java.util.Set items;

	public Owner() {
	}

	public Owner(Long id, String name) {
		this.id = id;
		this.name = name;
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
}
