//point
#poi {
  marker-width: 8;
  marker-fill: #90caf9;
  marker-line-color: #263238;
  text-name: [name];
  text-fill: #eceff1;
}
