package model;

/**
 * x and y run 1..8 on the board, and getID maps them to 0..63.
 */
public class Position {
    // Position refers to the board coords >>
       // and ID refers to the tab coords
    // Attributes >>
    private int x;
    private int y;

    // Constant
    public static final int WHITE_GRAVEYARD = -1;
    public static final int BLACK_GRAVEYARD = -2;

    // Constructors >>
    public Position(int x, int y) { // Coordonez du tableau (1 à 8, 1 à 8)
        // The constructor wraps only x: 0 becomes 8, 9 becomes 1, -1 becomes 7. y and the setters
        // are not wrapped.
        while (x < 1) {
            x += 8;
        }
        while (x > 8) {
            x -= 8;
        }
        this.x = x;
        this.y = y;
    }

    public int getID() {
        // (1,1) gives 0, (8,1) gives 7, (1,2) gives 8, (8,8) gives 63.
        return (8 * (y-1)) + (x-1);
    }

    // Getters, setters and others
    public int getX() {
        return this.x;
    }
    public int getY() {
        return this.y;
    }
    /**
     * Inverse of getID: 10 gives x=3, y=2.
     */
    public void setByID(int id) {
        this.x = id % 8;
        this.y = (id - this.x)/8;
        this.x++;
        this.y++;
    }

    public void set(int x, int y) {
        this.x = x;
        this.y = y;
    }
    public void setX(int x) {
        this.x = x;
    }
    public void setY(int y) {
        this.y = y;
    }

    public boolean isCorrect() {
        return this.x >= 1 && this.x <= 8 && this.y >= 1 && this.y <= 8;
    }

    /**
     * Takes a Position rather than Object, so it overloads Object.equals, and collection lookups
     * do not use it.
     */
    public boolean equals(Position p) {
        return this.x == p.getX() && this.y == p.getY();
    }
}
