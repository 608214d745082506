package view;

import javafx.scene.image.Image;
import javafx.scene.paint.Color;
import javafx.scene.paint.PhongMaterial;

/**
 * Holds the PhongMaterials addressed by the id constants. The array is static, so each new
 * instance replaces the materials returned by every instance.
 */
public class CustomMaterial {
    /**
     * Array of material used in this Chess Application.
     */
    private static PhongMaterial[] material;

    /**
     * Identifies the different material.
     */
    public static final int BLACK = 0;
    public static final int WHITE = 1;
    public static final int SELECTED_TILE = 2;
    public static final int MOVABLE_TILE = 3;
    public static final int ATTACK_TILE = 4;
    public static final int SPECIAL_TILE = 5;
    public static final int BLACK_TILE = 6;
    public static final int WHITE_TILE = 7;
    public static final int WOOD = 8;
    public static final int EXPLOSION_TILE = 9;

    /**
     * The material limit size
     */
    private static final int MATERIAL_LENGTH = 10;

    /**
     * The default constructor.
     * Creates a few materials and texture.
     * Declare all available material.
     */
    public CustomMaterial() {
        // MATERIAL_LENGTH must be above the highest id, EXPLOSION_TILE = 9.
        material = new PhongMaterial[MATERIAL_LENGTH];

        /* White and Black tile */
        material[BLACK_TILE] = new PhongMaterial();
        material[BLACK_TILE].setDiffuseColor(Color.grayRgb(64));
        material[WHITE_TILE] = new PhongMaterial();
        material[WHITE_TILE].setDiffuseColor(Color.grayRgb(200));

        /* Movable, Selected, Attack and Special tile. */
        material[SELECTED_TILE] = new PhongMaterial();
        material[SELECTED_TILE].setDiffuseColor(Color.rgb(40, 150, 60));
        material[MOVABLE_TILE] = new PhongMaterial();
        material[MOVABLE_TILE].setDiffuseColor(Color.rgb(50, 200, 80));
        material[ATTACK_TILE] = new PhongMaterial();
        material[ATTACK_TILE].setDiffuseColor(Color.rgb(200, 50, 50));
        material[SPECIAL_TILE] = new PhongMaterial();
        material[SPECIAL_TILE].setDiffuseColor(Color.rgb(120, 20, 255));

        /* Black and White piece colour with the wood texture for grave yard. */
        material[BLACK] = new PhongMaterial();
        material[BLACK].setDiffuseColor(Color.rgb(20, 20, 20));
        material[WHITE] = new PhongMaterial();
        material[WHITE].setDiffuseColor(Color.rgb(240, 240, 240));
        material[WOOD] = new PhongMaterial();
        // The path has no scheme, so JavaFX resolves it on the classpath.
        material[WOOD].setDiffuseMap(new Image("/wood.jpg"));

        /* Explosion Tile*/
        material[EXPLOSION_TILE] = new PhongMaterial();
        material[EXPLOSION_TILE].setDiffuseColor(Color.rgb(200, 80, 50));

        /* General logic for the specular colours of the material. */
        for (int i = 0; i < MATERIAL_LENGTH; i++) {
            // Every slot below MATERIAL_LENGTH must be filled before this loop, or it throws
            // NullPointerException.
            material[i].setSpecularColor(Color.rgb(100, 100, 100));
        }
        // This must follow the loop, which would otherwise overwrite it; black pieces get a white
        // highlight.
        material[BLACK].setSpecularColor(Color.WHITE);
    }

    /**
     * Return the requested PhongMaterial.
     * @param id the id of the material
     * @return the material
     */
    public PhongMaterial get(int id) {
        return material[id];
    }
}
