/*
 * Plain data holder for one row of the achievement table, filled column by column by
 * AchievementDao.readAchievement; status becomes 1 when markUnlocked runs for its name and 0 after
 * resetAll.
 */
package unnamed;

public class Achievement {

    private long id;
    private String name;
    private String description;
    private String category;
    private int status;
    /**
     * Filled from the percent column as a double; the class declares only a setter for it.
     */
    private double percent;

    public String getName() {
        return name;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getStatus() {
        return status;
    }
}
