package unnamed;

/**
 * Класс цветов
 * 
 */
public class Colors {

    /**
     * Белый цвет.
     */
    public static final int White = 0xFFFFFF;

    /**
     * Черный цвет.
     */
    public static final int Black = 0x000000;

    /**
     * Желтый цвет.
     */
    public static final int Yellow = 0xFFFF00;

    /**
     * Синий цвет.
     */
    public static final int Blue = 0x0000FF;

    /**
     * Зеленый цвет.
     */
    public static final int Green = 0x00FF00;

    /**
     * Красный цвет.
     */
    public static final int Red = 0xFF0000;

    /**
     * Пурпурный цвет.
     */
    public static final int Magenta = 0xFF00FF;

    /**
     * Оранжевый цвет.
     */
    public static final int Orange = 0xFFC800;

    /**
     * Розовый цвет.
     */
    public static final int LightRed = 0xFFAFAF;

    /**
     * Морской цвет.
     */
    public static final int Cyan = 0x00FFFF;
    
    /**
     * Серебряный цвет.
     */
    public static final int Silver = 0xC0C0C0;

}
