-- Provinces and cities for binding a bank card; python3's sqlite3 turns this into res/raw/ddy.db.
CREATE TABLE area (areaId INTEGER PRIMARY KEY, areaName TEXT NOT NULL, parentAreaId INTEGER);
INSERT INTO area VALUES (11, '北京', NULL), (31, '上海', NULL), (44, '广东', NULL);
INSERT INTO area VALUES (1101, '北京市', 11), (3101, '上海市', 31), (4401, '广州市', 44), (4403, '深圳市', 44);
