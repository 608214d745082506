package view;

import javafx.scene.Group;
import javafx.scene.shape.Box;

public class Desk {
    /**
     * The wooden table under the board and the two graveyards.
     */
    private final Box obj;

    /**
     * The default constructor.
     * The top of the table is where the dead pieces stand.
     * @param material the custom material.
     */
    public Desk(CustomMaterial material) {
        this.obj = new Box(BoardView.BOARD_SIZE * 13, 4, BoardView.BOARD_SIZE * 12);
        this.obj.setTranslateY(BoardView.GRAVEYARD_HEIGHT + 3);
        this.obj.setMaterial(material.get(CustomMaterial.WOOD));
    }

    /**
     * Add the table to the specified group.
     * @param group the group of the scene.
     */
    public void addAllToScene(Group group) {
        group.getChildren().add(this.obj);
    }
}
