package view;

import java.util.ArrayList;
import java.util.Scanner;

import javafx.scene.shape.TriangleMesh;

/**
 * Loads one TriangleMesh per piece type from OBJ files on the classpath, indexed by the type
 * constants.
 */
public class Custom3dModel {
    /**
     * Represents the different model for each type of
     * piece.
     */
    private final TriangleMesh[] model;

    /**
     * Identifies the different type of models for the pieces.
     */
    public static final int PAWN = 0;
    public static final int ROOK = 1;
    public static final int KNIGHT = 2;
    public static final int BISHOP = 3;
    public static final int QUEEN = 4;
    public static final int KING = 5;
    public static final int NWAP = 6;
    public static final int MAGICIAN = 7;
    public static final int GIANT = 8;
    public static final int KAMIKAZE = 9;

    /**
     * The default constructor.
     * All 3D model have to be imported.
     */
    public Custom3dModel() {
        // The size must exceed the largest type constant.
        model = new TriangleMesh[10];

        /*
         * The object need to be imported first.
         */
        model[PAWN] = objImport("/pawn.obj");
        model[ROOK] = objImport("/rook.obj");
        model[KNIGHT] = objImport("/knight.obj");
        model[BISHOP] = objImport("/bishop.obj");
        model[QUEEN] = objImport("/queen.obj");
        model[KING] = objImport("/king.obj");
        model[NWAP] = objImport("/nwap.obj");
        model[MAGICIAN] = objImport("/magician.obj");
        model[GIANT] = objImport("/giant.obj");

    }

    /**
     * Return the 3D model shape based on the
     * object type.
     * @param id the id value of the object type.
     * @return the 3D shape model representative of the type.
     */
    public TriangleMesh get(int id) {
        return model[id];
    }

    /**
     * Import a 3D object from a .obj file.
     * @param filename the OBJ file to import.
     * @return the TriangleMesh for the 3D object that is imported.
     */
    private TriangleMesh objImport(String filename) {
        TriangleMesh mesh = new TriangleMesh();
        String[] data;
        float max = 0;

        // Vertices are buffered because the y offset depends on the highest y, which is known only
        // after the whole file has been read.
        ArrayList<Float> vertexData = new ArrayList<>();

        // Every face uses texture index 0, so two dummy coordinates are enough.
        mesh.getTexCoords().addAll(0, 0, 0, 0);
        // OBJ face indices start at 1, so this unused point at index 0 lets those indices serve as
        // point indices unchanged.
        mesh.getPoints().addAll(0, 0, 0); // add a vertex at the origin

        try {
            // A missing resource makes the Scanner constructor throw NullPointerException, which
            // leaves a mesh with only the origin point and no faces.
            Scanner myReader = new Scanner(getClass().getResourceAsStream(filename));
            while (myReader.hasNextLine()) {
                // Tokens must be separated by single spaces; only "v" and "f" lines are read.
                data = myReader.nextLine().split(" ");
                if (data[0].equals("v")) {
                    float y = Float.parseFloat(data[2] + "f");
                    if (y > max)
                        max = y;
                    vertexData.add(Float.parseFloat(data[1] + "f"));    //x
                    vertexData.add(y);                                  //y
                    vertexData.add(Float.parseFloat(data[3] + "f"));    //z
                } else if (data[0].equals("f")) {
                    // Only the first three vertices of a face are used, so the file must hold
                    // triangles. From "v/vt/vn", only the vertex index is kept.
                    mesh.getFaces().addAll(
                            Integer.parseInt(data[1].split("/")[0]), 0,
                            Integer.parseInt(data[2].split("/")[0]), 0,
                            Integer.parseInt(data[3].split("/")[0]), 0);
                }
            }
            myReader.close();
        } catch (NullPointerException e) {
            System.out.println("Error while importing .obj file");
            e.printStackTrace();
        }

        int n = 0;
        for(float vertex : vertexData){
            // n cycles 0, 1, 2, so n == 1 is the y component. Every y is raised by max, the
            // largest y in the file, or 0 if none is positive.
            if (n == 1) mesh.getPoints().addAll(vertex + max); /* Add the offset to y */
            else mesh.getPoints().addAll(vertex);
            n = (n + 1) % 3;
        }

        return mesh;
    }
}
