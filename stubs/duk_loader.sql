-- Inlocuitor (stand-in) pe PostgreSQL pentru pachetul Oracle duk_loader: inregistrarile de
-- declaratii de incarcat si functiile apelate de valnedex.DUKConnection si valnedex.v0.DUKDbAccess,
-- cu acelasi numar de argumente. Se reincarca la fiecare pornire (stubs/start-db.sh) si goleste datele.
SET client_min_messages = warning;
DROP SCHEMA IF EXISTS duk_loader CASCADE;
CREATE SCHEMA duk_loader;

-- inregistrarile de declaratii (an, luna, textul declaratiei)
CREATE TABLE duk_loader.declaratie (
  id     serial PRIMARY KEY,
  an     integer NOT NULL,
  luna   integer NOT NULL,
  text   varchar NOT NULL
);

-- id-ul ultimei declaratii date de get_declaratie (0 la inceput). E o secventa pentru ca setval nu
-- se anuleaza la rollback-ul apelantului (o functie PostgreSQL nu poate face commit): fiecare
-- inregistrare se da o singura data, orice ar face apoi apelantul
CREATE SEQUENCE duk_loader.ultima_declaratie MINVALUE 0 START 0;

-- cate un rand pentru fiecare sectiune inserata: numele sectiunii si valorile primite, in ordine
CREATE TABLE duk_loader.sectiune (
  id      serial PRIMARY KEY,
  nume    varchar NOT NULL,
  valori  varchar[] NOT NULL
);

-- intoarce cea mai veche declaratie inca nedata si retine ca a dat-o; cand nu mai e niciuna,
-- toate valorile sunt NULL
CREATE FUNCTION duk_loader.get_declaratie(OUT eroare varchar, OUT an integer, OUT luna integer, OUT text varchar)
LANGUAGE sql AS $$
  WITH d AS (SELECT * FROM duk_loader.declaratie
              WHERE id > (SELECT last_value FROM duk_loader.ultima_declaratie) ORDER BY id LIMIT 1)
  SELECT NULL::varchar, an, luna, text FROM d, setval('duk_loader.ultima_declaratie', d.id)
$$;

-- insert_<sectiune>(v1, ..., vn): un rand in duk_loader.sectiune, NULL la succes
DO $$
DECLARE
  f record;
BEGIN
  FOR f IN SELECT * FROM (VALUES
      ('angajator', 22), ('angajator_a', 5), ('angajator_b', 4), ('angajator_c1', 16),
      ('angajator_c2', 30), ('angajator_c3', 20), ('angajator_c4', 1), ('angajator_c5', 3),
      ('angajator_c6', 2), ('angajator_c7', 2), ('angajator_d', 4), ('angajator_e1', 3),
      ('angajator_e2', 28), ('angajator_e3', 18), ('angajator_e4', 2), ('angajator_f1', 1),
      ('angajator_f2', 3), ('asigurat', 11), ('asigurat_co', 4), ('asigurat_a', 15),
      ('asigurat_b1', 10), ('asigurat_b11', 11), ('asigurat_b2', 7), ('asigurat_b3', 13),
      ('asigurat_b4', 9), ('asigurat_c', 14), ('asigurat_d', 21)) AS t(nume, n)
  LOOP
    EXECUTE format(
      'CREATE FUNCTION duk_loader.insert_%s(%s) RETURNS varchar LANGUAGE sql AS '
      '$f$ INSERT INTO duk_loader.sectiune (nume, valori) VALUES (%L, ARRAY[%s]::varchar[]); SELECT NULL::varchar $f$',
      f.nume,
      (SELECT string_agg('varchar', ', ') FROM generate_series(1, f.n)),
      f.nume,
      (SELECT string_agg('$' || i, ', ') FROM generate_series(1, f.n) AS i));
  END LOOP;
END
$$;
