package stubserver;

/** One area of the stand-in server (a job's endpoints): registers its routes on the city's state. */
interface Area {

    void register(Routes routes, City city);
}
