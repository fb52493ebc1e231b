package app.database;

/**
 * Данные для кеширования списка поиска
 */
public interface SearchProductDao {
}
