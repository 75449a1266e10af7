//point
#poi {
  marker-width: 8;
  marker-fill: #1565c0;
  marker-line-color: #ffffff;
  text-name: [name];
  text-fill: #212121;
}
