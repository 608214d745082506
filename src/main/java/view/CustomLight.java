package view;

import javafx.scene.AmbientLight;
import javafx.scene.Group;
import javafx.scene.PointLight;
import javafx.scene.paint.Color;

public class CustomLight {
    /**
     * The soft light everywhere in the scene.
     */
    private final AmbientLight ambient;

    /**
     * The light above the board.
     */
    private final PointLight point;

    /**
     * The default constructor.
     */
    public CustomLight() {
        this.ambient = new AmbientLight(Color.grayRgb(90));
        this.point = new PointLight(Color.grayRgb(200));
        this.point.setTranslateY(-200);
        this.point.setTranslateZ(-100);
    }

    /**
     * Add all the lights to the specified group.
     * @param group the group of the scene.
     */
    public void addAllToScene(Group group) {
        group.getChildren().addAll(this.ambient, this.point);
    }
}
